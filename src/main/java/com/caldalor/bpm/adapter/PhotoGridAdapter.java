/*
 * Shows a three-column grid of attachment paths, drawing pdf, Word and Excel files as fixed icons
 * and loading every other path as an image with a progress bar. Tapping a document opens a local
 * copy in the app's external files directory, downloading it behind a progress dialog when it is
 * absent, through the chooser built by createOpenFileIntent. Tapping an image opens
 * ImagePagerActivity over all paths at the tapped index. When deletable is set, the delete icon
 * removes the path from the list, refreshes the grid and posts a SelectPhotoEvent while fewer than
 * nine paths remain. The list is the caller's own object, so removals show up there too.
 */
package com.caldalor.bpm.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldalor.bpm.R;
import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.bean.other.Photo;
import com.caldalor.bpm.event.SelectPhotoEvent;
import com.caldalor.bpm.interf.DownFileCallBack;
import com.caldalor.bpm.ui.activity.other.ImagePagerActivity;
import com.caldalor.bpm.utils.DownLoadFileUtils;
import com.caldalor.bpm.utils.MyImageLoader;
import com.caldalor.bpm.widget.dialog.ProgressDialog;
import com.caldalor.library.utils.OtherUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * phtotoAdapter
 */

public class PhotoGridAdapter extends BaseAdapter {
    private Context context;
    private List<String> paths;
    private LayoutInflater inflater;
    /**
     * When true, every cell shows its delete icon.
     */
    private boolean deletable;//可删除
    /**
     * Not read anywhere except startImagePager, which passes it unchanged as the "flag" extra.
     */
    private int flag = 0;
    private int itemSize; // 每个item 的大小

    public PhotoGridAdapter(List<String> paths, Context context, int flag, boolean deletable) {
        this.paths = paths;
        this.context = context;
        this.flag = flag;
        this.deletable = deletable;
        this.inflater = LayoutInflater.from(context);
        int screenWidth = OtherUtils.getScreenWidth(context);
        int margin = OtherUtils.dpToPx(context, 20.0F);
        // A 20dp margin is taken off before splitting into three; e.g. 1080px at density 3 gives
        // (1080 - 60) / 3 = 340px per cell.
        itemSize = (screenWidth - margin) / 3;

    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return getPath(position);
    }

    public String getPath(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift after a removal.
        return position;
    }

    /**
     * Swaps the list without refreshing the grid.
     */
    public void setPaths(List<String> paths) {
        this.paths = paths;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_photo_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (deletable){
            holder.ivDelete.setVisibility(View.VISIBLE);
        }else {
            holder.ivDelete.setVisibility(View.GONE);
        }
        final String path = getPath(position);
        // The file type is chosen by a case-sensitive suffix test, so "report.PDF" is not matched
        // here and goes to the image loader.
        if (path.endsWith("pdf")){
            holder.imageView.setImageResource(R.drawable.pdf);
            holder.pb.setVisibility(View.GONE);
        }else if (path.endsWith("doc")||path.endsWith("docx")){
            holder.imageView.setImageResource(R.drawable.word);
            holder.pb.setVisibility(View.GONE);
        }else if (path.endsWith("xls")||path.endsWith("xlsx")||path.endsWith("xlsm")){
            holder.imageView.setImageResource(R.drawable.excel);
            holder.pb.setVisibility(View.GONE);
        }else {
            // Images are requested at itemSize on both sides; the progress bar is handed to the
            // loader along with the target view.
            MyImageLoader.getInstance().loadWithSize(context, getPath(position), holder.imageView, itemSize, itemSize,holder.pb);
            Log.e("compressPath", getPath(position));
        }
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same suffix list as the icon choice above, so any path drawn as an icon opens as
                // a document.
                if (path.endsWith("pdf")||path.endsWith("doc")||path.endsWith("docx")||
                        path.endsWith("xls")||path.endsWith("xlsx")||path.endsWith("xlsm")){
                    // For ".../files/plan.v2.docx", name is "plan.v2" and format is "docx", so the
                    // local copy looked up is plan.v2.docx in the external files directory.
                    String name = path.substring(path.lastIndexOf("/")+1, path.lastIndexOf("."));
                    String format = path.substring(path.lastIndexOf(".")+1, path.length());
                    String pdf = AppManage.getInstance().getExternalFilesDir(null) + File.separator +name+"."+format;
                    File file = new File(pdf);
                    // An existing copy is opened straight away without another download.
                    if (file.exists()) {
                        if (path.endsWith("pdf")) {
                            context.startActivity(createOpenFileIntent(getFileUri(file), "pdf"));
                        } else {
                            // The extension is what picks the MIME type in createOpenFileIntent.
                            context.startActivity(createOpenFileIntent(getFileUri(file), path.substring(path.lastIndexOf(".") + 1, path.length())));
                        }
                    } else {
                        // The dialog stays up until the download callback runs.
                        final ProgressDialog dialog = new ProgressDialog(context);
                        dialog.show();
                        DownLoadFileUtils downLoadFileUtils = new DownLoadFileUtils();
                        downLoadFileUtils.downloadFile(name, getPath(position), path.substring(path.lastIndexOf(".") + 1, path.length()), new DownFileCallBack() {
                            @Override
                            public void onDownloaded(File pdfFile) {
                                dialog.dismiss();
                                // A null file leaves nothing to open; the dialog has already been
                                // dismissed above.
                                if (pdfFile == null) {
                                    return;
                                }
                                //调取系统 pdf阅读
                                if (path.endsWith("pdf")) {
                                    context.startActivity(createOpenFileIntent(getFileUri(pdfFile), "pdf"));
                                } else {
                                    context.startActivity(createOpenFileIntent(getFileUri(pdfFile), path.substring(path.lastIndexOf(".") + 1, path.length())));
                                }
                            }
                        });

                    }
                }else {
                    // Any path that is not one of the document suffixes is treated as an image.
                    startImagePager(position, paths);
                }
            }
        });

        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes by the position captured at bind time; notifyDataSetChanged then rebinds
                // every cell, so later cells pick up their new positions.
                paths.remove(position);
                notifyDataSetChanged();
                // e.g. removing one path from nine leaves eight, so the event is posted; with more
                // than nine paths, a single removal posts nothing.
                if (paths.size()<9) {
                    EventBus.getDefault().post(new SelectPhotoEvent(100, null));
                }
            }
        });

        return convertView;
    }

    /**
     * Maps the extension to an application MIME type: doc and docx give msword, pdf gives pdf,
     * xls, xlsx and xlsm give vnd.ms-excel, and anything else gives vnd.ms-powerpoint. The view
     * intent is returned wrapped in a chooser.
     */
    private Intent createOpenFileIntent(Uri uri, String type) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String mime = "application/";
        if (type.equals("doc")||type.equals("docx")){
            mime +="msword";
        }else if (type.equals("pdf")){
            mime += "pdf";
        }else if (type.equals("xls")||type.equals("xlsx")||type.equals("xlsm")){
            mime += "vnd.ms-excel";
        }else {
            mime += "vnd.ms-powerpoint";
        }
        intent.setDataAndType(uri,mime);
        return Intent.createChooser(intent, "Open File");
    }

    /**
     * Every path is wrapped as a Photo with its parsed Uri, so the pager receives the full list,
     * including document paths, and starts at position.
     */
    private void startImagePager(int position, List<String> paths) {
        ArrayList<Photo> photos = new ArrayList<>();
        for(String path : paths) {
            photos.add(new Photo(path, Uri.parse(path)));
        }
        Intent intent = new Intent(context, ImagePagerActivity.class);

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("image_urls",photos);
        intent.putExtras(bundle);
        intent.putExtra("image_index", position);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }
    /**
     * From API 24 a content Uri is taken from the app's FileProvider, because passing file Uris to
     * other apps fails there; older versions use a plain file Uri.
     */
    public Uri getFileUri(File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(AppManage.getInstance(), "com.caldalor.bpm.fileprovider", file);
        } else {
            return Uri.fromFile(file);
        }
    }

    /**
     * ButterKnife.bind fills the annotated fields from the given cell view by id.
     */
    class ViewHolder{

        @Bind(R.id.imageView)
        ImageView imageView;
        @Bind(R.id.iv_photo_delete)
        ImageView ivDelete;
        @Bind(R.id.photo_progressbar)
        ProgressBar pb;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
