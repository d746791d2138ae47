// Stand-in for RxPermissions 0.9.5 (not served here): the headless fragment that asks the user.
package com.tbruyelle.rxpermissions2;

import android.app.Fragment;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.AsyncSubject;

/**
 * Has no view. Asks the platform for permissions and hands each answer to the subject waiting
 * for it (an AsyncSubject, so a late subscriber still gets the answer).
 */
public class RxPermissionsFragment extends Fragment {

    private static final int REQUEST_CODE = 42;

    private final Map<String, AsyncSubject<Permission>> waiting = new HashMap<>();

    public RxPermissionsFragment() {
        setRetainInstance(true);
    }

    /** The answer for a permission, emitted once the user has replied to the next request. */
    Observable<Permission> answerFor(String permission) {
        AsyncSubject<Permission> subject = waiting.get(permission);
        if (subject == null) {
            subject = AsyncSubject.create();
            waiting.put(permission, subject);
        }
        return subject;
    }

    void ask(String[] permissions) {
        requestPermissions(permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE) {
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            AsyncSubject<Permission> subject = waiting.remove(permissions[i]);
            if (subject == null) {
                continue;
            }
            boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            subject.onNext(new Permission(permissions[i], granted,
                    getActivity() != null && getActivity().shouldShowRequestPermissionRationale(permissions[i])));
            subject.onComplete();
        }
    }
}
