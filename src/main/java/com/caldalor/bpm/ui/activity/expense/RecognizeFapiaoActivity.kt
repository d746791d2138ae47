/*
 * Lets the user photograph or pick an invoice image, uploads it through OssService and sends the
 * uploaded image's address to scanInvoice, returning the recognised content to the caller.
 * recognizeType (1 or 2) is set by the option tapped and sent with the request, while capturedPath
 * and pickedPath hold the image from the camera or the picker. Camera shots go through
 * EditImgActivity first and come back as a CropEvent. The crop and the upload outcome
 * (UploadImgEvent) both arrive over EventBus, so the activity registers in onCreate and
 * unregisters in onDestroy. A successful recognition sets RESULT_OK with "data" and "url" extras
 * and finishes.
 */
package com.caldalor.bpm.ui.activity.expense

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.caldalor.bpm.R
import com.caldalor.bpm.base.AppManage
import com.caldalor.bpm.base.BaseActivity
import com.caldalor.bpm.bean.BaseRequestModel
import com.caldalor.bpm.bean.FapiaoBean
import com.caldalor.bpm.bean.other.Photo
import com.caldalor.bpm.event.CropEvent
import com.caldalor.bpm.event.UploadImgEvent
import com.caldalor.bpm.http.Api.UserAPIService
import com.caldalor.bpm.http.HttpControl
import com.caldalor.bpm.http.HttpResultSubscriber
import com.caldalor.bpm.http.TransformUtils
import com.caldalor.bpm.interf.OnOptionClickListener
import com.caldalor.bpm.service.OssService
import com.caldalor.bpm.ui.activity.other.EditImgActivity
import com.caldalor.bpm.utils.DialogUtils
import com.caldalor.bpm.utils.MyImageLoader
import com.caldalor.library.utils.SystemUtils

import java.io.Serializable
import java.util.UUID

import kotlinx.android.synthetic.main.activity_recognize_fapiao.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RecognizeFapiaoActivity : BaseActivity(){
    /*发票类型    1增值税发票  2 火车票*/
    private var recognizeType=1
    /**
     * Camera image path, set before the camera starts and replaced by the cropped path in
     * cropResult.
     */
    private var capturedPath: String? = null
    /**
     * Picker image path; the picker and crop handlers each clear the other path, so in those flows
     * only one of the two is set at upload time.
     */
    private var pickedPath: String? = null
    private var ossService: OssService? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recognize_fapiao)
        // Guarded because EventBus refuses to register the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        setupToolbar(resources.getString(R.string.fapiaoshibie))
        ossService = createOssService("https://oss-cn-beijing.aliyuncs.com","yun-img-app")
        tv_zengzhishui.setOnClickListener{
            recognizeType=1
            chooseImage()
        }
        rl_train.setOnClickListener {
            recognizeType=2
            chooseImage()
        }
        // capturedPath when non-null and pickedPath when non-empty are each uploaded under a
        // random UUID key. The outcome returns asynchronously as an UploadImgEvent, and the
        // progress dialog is closed only on upload failure or after the recognition call answers.
        tv_recoginze.setOnClickListener {
            if (capturedPath != null) {
                showProgressDialog()
                ossService?.putLocalFile("" + UUID.randomUUID(),capturedPath,1)
            }
            if (pickedPath!=null&&pickedPath!!.isNotEmpty()){
                showProgressDialog()
                ossService?.putLocalFile(""+UUID.randomUUID(),pickedPath,1)
            }
        }
    }
    /**
     * Option 0 from the source dialog creates a fresh image path and opens the camera on it;
     * option 1 opens the photo picker.
     */
    private fun chooseImage() {
        DialogUtils.showImageSourceDialog(this, object : OnOptionClickListener {
            override fun onOptionClick(type: Int) {
                when (type) {
                    0 -> {
                        capturedPath = BaseActivity.getImagePath(activity)
                        takePhoto(activity,capturedPath)
                    }
                    1 -> openPhotoPicker(activity,0,1)
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // REQUEST_PICK_PHOTOS is handled as the picker result and REQUEST_TAKE_PHOTO as the camera
        // result.
        if (requestCode==REQUEST_PICK_PHOTOS){
            if (resultCode == Activity.RESULT_OK) {
                val selectedPhotos = (data?.getParcelableArrayListExtra<Photo>("picker_result"))
                if (selectedPhotos != null) {
                    // When several photos come back, each is loaded in turn, so the last one stays
                    // in iv_fapiao and in pickedPath.
                    for (p in selectedPhotos) {
                        MyImageLoader.getInstance().load(activity,p.path,iv_fapiao!!)
                        pickedPath = p.path
                        capturedPath = null
                    }
                }
            }
        }else if (requestCode==REQUEST_TAKE_PHOTO){
            if (resultCode == Activity.RESULT_OK) {
                //应用EditImgActivity处理裁剪后逻辑
                val photos = ArrayList<Photo>()
                // The camera shot is not shown directly; it is wrapped as the only Photo at index
                // 0 and handed to EditImgActivity, whose cropped result comes back through
                // cropResult.
                photos.add(Photo(capturedPath,Uri.parse(capturedPath)))
                val intent = Intent(this, EditImgActivity::class.java)
                val bundle = Bundle()
                bundle.putParcelableArrayList("urls", photos)
                bundle.putInt("index", 0)
                intent.putExtras(bundle)
                startActivity(intent)
            }

        }
        // Runs after every result, including cancelled ones and unrelated request codes,
        // highlighting the option that matches recognizeType and greying the other.
        when (recognizeType) {
            1 -> {
                rl_train.background = resources.getDrawable(R.drawable.bg_grey_circle)
                tv_train.setTextColor(resources.getColor(R.color.normal_text_color))
                tv_zengzhishui.background= resources.getDrawable(R.drawable.bg_border_fapiao)
                tv_zengzhishui.setTextColor(resources.getColor(R.color.colorPrimary))
            }
            2 -> {
                rl_train.background = resources.getDrawable(R.drawable.bg_border_fapiao)
                tv_train.setTextColor(resources.getColor(R.color.colorPrimary))
                tv_zengzhishui.background= resources.getDrawable(R.drawable.bg_grey_circle)
                tv_zengzhishui.setTextColor(resources.getColor(R.color.normal_text_color))
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun uploadImgResult(event: UploadImgEvent) {
        // A non-null request means the upload succeeded and its objectKey names the stored image;
        // otherwise the upload exception's message is shown.
        if (event.request!=null){
            val request=event.request
            val objectKey=request.objectKey
            submitForRecognition(objectKey)
        }else{
            dismissProgressDialog()
            SystemUtils.showShortToast(activity,event.exception.message)
        }

    }
    private fun submitForRecognition(objectKey: String) {
        val map=HashMap<String,Any>()
        // The recognition request uses the image URL with an image-processing suffix that limits
        // height and width to 800, while the URL returned to the caller omits that suffix.
        map["imageUrl"] =AppManage.getInstance().imageUrl("https://img.cdn.example/", objectKey+"?x-oss-process=image/resize,m_lfit,h_800,w_800")
        map["type"] =recognizeType.toString()
        val model = BaseRequestModel(AppManage.getInstance())
        model.map=map
        HttpControl.getInstance().createService(UserAPIService::class.java).scanInvoice(model.map)
                .compose(TransformUtils.applySchedulers())
                .subscribe(object : HttpResultSubscriber<FapiaoBean>() {
                    // A null body only dismisses the dialog and keeps the screen open, and a
                    // non-zero code shows a failure toast. Code 0 returns content as "data" and
                    // the image URL as "url".
                    override fun onSuc(t: FapiaoBean?) {
                        val fapiaoBean=t
                        dismissProgressDialog()
                        if (fapiaoBean!=null){
                            if (fapiaoBean.code != 0) {
                                SystemUtils.showShortToast(activity,"识别失败")
                                return
                            }
                            val intent= Intent()
                            val bundle=Bundle()
                            bundle.putSerializable("data",fapiaoBean.content as Serializable)
                            intent.putExtras(bundle)
                            intent.putExtra("url",AppManage.getInstance().imageUrl("https://img.cdn.example/", objectKey))
                            setResult(Activity.RESULT_OK,intent)
                            finish()
                        }
                    }
                    // Failure closes the dialog and shows the message.
                    override fun onFail(message: String?) {
                        dismissProgressDialog()
                        SystemUtils.showShortToast(activity,message)
                    }
                })
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun cropResult(event: CropEvent) {
        // Replaces the camera path with the cropped image's path and clears pickedPath, so the
        // cropped image is the one uploaded.
        if (event.photo != null) {
            MyImageLoader.getInstance().load(activity,event.photo.path,iv_fapiao!!)
            capturedPath = event.photo.path
            pickedPath = null
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
