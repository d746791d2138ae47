/*
 * Builds and submits one new reimbursement claim. The screen first loads applicant data and form
 * setup data. Picker screens report field values back through EventBus, and receipt photos come
 * from the camera or the gallery. On save, the form is checked, the photos are uploaded to OSS one
 * at a time, and each upload's completion event starts the next one until the last of them submits
 * the claim as JSON. The results list holds the shown photo paths; the adapter, the photo
 * callbacks and the uploader all read and change it. The activity registers on EventBus in
 * onCreate and unregisters in onDestroy.
 */
package com.caldalor.bpm.ui.activity.reimburse

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.gson.Gson
import com.caldalor.bpm.R
import com.caldalor.bpm.adapter.PhotoGridAdapter
import com.caldalor.bpm.base.AppManage
import com.caldalor.bpm.base.BaseActivity
import com.caldalor.bpm.base.BaseExitActivity
import com.caldalor.bpm.bean.BaseRequestModel
import com.caldalor.bpm.bean.other.Photo
import com.caldalor.bpm.bean.pro.AddInitBean
import com.caldalor.bpm.bean.pro.Author
import com.caldalor.bpm.bean.pro.UserBean
import com.caldalor.bpm.core.model.AddInitModel
import com.caldalor.bpm.core.model.GetAgentModel
import com.caldalor.bpm.event.AddCaigouSelectProjectEvent
import com.caldalor.bpm.event.AddSelectExpenseEvent
import com.caldalor.bpm.event.EventMap
import com.caldalor.bpm.event.LookUpImgEvent
import com.caldalor.bpm.event.RefreshListEvent
import com.caldalor.bpm.event.SelectCurrentEvent
import com.caldalor.bpm.event.SelectIndexEvent
import com.caldalor.bpm.event.SelectPhotoEvent
import com.caldalor.bpm.event.UploadImgEvent
import com.caldalor.bpm.ext.showToast
import com.caldalor.bpm.http.Api.UserAPIService
import com.caldalor.bpm.http.HttpControl
import com.caldalor.bpm.http.HttpResultSubscriberNew
import com.caldalor.bpm.http.TransformUtils
import com.caldalor.bpm.interf.OnOptionClickListener
import com.caldalor.bpm.service.OssService
import com.caldalor.bpm.ui.activity.expense.AddSelectExpenseActivity
import com.caldalor.bpm.ui.activity.expense.SelectCurrentActivity
import com.caldalor.bpm.ui.activity.select.SelectAgentActivity
import com.caldalor.bpm.ui.activity.select.SelectApplyerActivity
import com.caldalor.bpm.ui.activity.select.SelectClientActivity
import com.caldalor.bpm.ui.activity.select.SelectProjectActivity
import com.caldalor.bpm.utils.CalendarUtils
import com.caldalor.bpm.utils.DialogUtils
import com.caldalor.library.utils.DateUtils
import com.caldalor.library.utils.StringUtils
import java.io.Serializable
import java.util.UUID
import kotlinx.android.synthetic.main.activity_add_new_reimburse.*
import okhttp3.MediaType
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @描述 报销申请
 */
class AddNewReimburseActivity : BaseExitActivity() {

    /**
     * Expense type id, sent as expense_type. It is set only by AddSelectExpenseEvent, which also
     * fills the category text that validateAndSubmit requires to be non-empty.
     */
    private lateinit var typeId: String
    /**
     * Payment method, sent as account_type. It is set only by SelectIndexEvent, from the selected
     * index, together with the payment text that is checked before submit.
     */
    private lateinit var accountType:String
    /**
     * Path of the camera shot, added to results when a REQUEST_TAKE_PHOTO result comes back with
     * RESULT_OK.
     */
    private lateinit var  filePath:String
    /**
     * Passed through to the request's status field. It is a field because submitReimburse can run
     * later from the upload chain in setEvent, which reads it. The save button always passes 0.
     */
    private var  status=0                                            // 单据的审执状态
    private var photoAdapter: PhotoGridAdapter? = null
    /**
     * Receipt paths shown in the grid, in order. An entry may be a local file path or an http URL.
     */
    private  val results = ArrayList<String>()
    /**
     * Index into localPaths of the file being uploaded. Each UploadImgEvent either submits, when
     * this is the last index, or advances it by one.
     */
    private var uploadIndex = 0                                      // 目前上传到 第几张图片
    private var uploadMode = 0                                       // 是否已经上传过     0 未上传过  1代表上传过>0
    /**
     * Collects the OSS object key of each finished upload, and in the uploadMode 1 branch the http
     * entries with the image host prefix removed. The list is sent as both pics and picsname.
     */
    private val uploadedUrls = ArrayList<String>()                   // 已上传图片的路径（去掉域名）
    private val localPaths = ArrayList<String>()                     // 本地图片路径,用于上传
    private lateinit var initBean: AddInitBean                       // 新增初始化数据
    private var author: Author? = null                               // 申请人列表数据
    private var currencyCode = 1                                     // 货币代码
    private var projectId = "0"                                      // 项目Id, 未选择项目时为 0
    /**
     * Starts with the current user's uid from bindUserInfo. SelectAgentEvent replaces the whole
     * list. It is joined with commas into allocation.
     */
    private var allocations = ArrayList<String>()                    // 分摊人 UID
    /**
     * Lazy, so the user is read from AppManage on first access rather than when the activity is
     * constructed.
     */
    private val mUser: UserBean by lazy { AppManage.getInstance().user }
    private var ossService: OssService? = null                       // oss 服务类
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_new_reimburse)
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        setupExitToolbar(resources.getString(R.string.baoxiaoshenqing));
        photoAdapter = PhotoGridAdapter(results, activity, 1,true)
        ossService =createOssService("https://oss-cn-beijing.aliyuncs.com","yun-img-app")
        setupClickListeners()
        loadInitData()
    }

    /**
     * Opens one picker per field. The value chosen in a picker is applied in setEvent through the
     * matching event type.
     */
    private fun setupClickListeners() {
        tv_add_new_bx_date.setOnClickListener {
             CalendarUtils.openDateRange(activity,109)
        }
        rl_add_fapiao.setOnClickListener {
            showPhotoOptionDialog()
        }
        tv_add_business_save.setOnClickListener {
            validateAndSubmit(0)
        }
        tv_add_new_bx_currency.setOnClickListener {
            // The currency, category and project lists come from initBean, so these clicks do
            // nothing until loadInitData has succeeded.
            if (!::initBean.isInitialized) return@setOnClickListener
            val bundle = Bundle()
            bundle.putString("currency", currencyCode.toString())
            bundle.putSerializable("current_list", initBean.currency_list as Serializable)
            navigateTo(SelectCurrentActivity::class.java,false,bundle)
        }
        tv_add_new_bx_category.setOnClickListener {
            if (!::initBean.isInitialized) return@setOnClickListener
            val bundle = Bundle()
            bundle.putSerializable("expense",initBean.expense_type_list as Serializable)
            navigateTo(AddSelectExpenseActivity::class.java,false,bundle)
        }
        tv_add_bx_pay.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("title",resources.getString(R.string.zhifufangshi))
            navigateTo(SelectClientActivity::class.java,false,bundle)
        }
        tv_add_expense_project.setOnClickListener {
            if (!::initBean.isInitialized) return@setOnClickListener
            val bundle = Bundle()
            bundle.putSerializable("project_list",initBean.project_list as Serializable)
            navigateTo(SelectProjectActivity::class.java,false,bundle)
        }
        tv_add_new_bx_applyer.setOnClickListener {
            val bundle = Bundle()
            // The as? cast with the elvis return ends the click when author is null or its list
            // isn't Serializable, so the applicant picker opens only with loaded author data.
            bundle.putSerializable("applyer",author?.list as? Serializable ?: return@setOnClickListener)
            navigateTo(SelectApplyerActivity::class.java,false,bundle)
        }
        tv_add_new_bx_fentan.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("flag",1)
            navigateTo(SelectAgentActivity::class.java,false,bundle)
        }

    }

    private fun showPhotoOptionDialog() {
       DialogUtils.showImageSourceDialog(this, object : OnOptionClickListener {
           override fun onOptionClick(position: Int) {
               when (position) {
                   0 -> {
                       // The path is stored before the camera opens, because the camera result
                       // (REQUEST_TAKE_PHOTO) adds this same path to results.
                       filePath = BaseActivity.getImagePath(activity)
                       BaseActivity.takePhoto(activity, filePath)
                   }
                   1 -> {
                       // Passes the number of photos already shown and the cap of 9. The add
                       // button hides once results holds 9 paths.
                       photoAdapter?.let { openPhotoPicker(activity, it.count, 9) }
                   }
               }
           }
       })
    }

    private fun loadInitData() {
        // 先获取申请人数据，再获取初始化数据
        showProgressDialog()
        // Init data is requested only after the author call returns. If that call fails, initBean
        // stays unset, and the currency, category and project clicks do nothing.
        GetAgentModel().getAuthorHttp(object : GetAgentModel.OnGetAuthorListener {
            override fun onAuthorLoaded(item: Author?) {
                author = item
                AddInitModel().loadInit(100,object :AddInitModel.OnAddInitListener{
                     override fun onSuccess(bean: AddInitBean?) {
                         // The user defaults are applied only on this success path. If either
                         // request fails, allocations stays empty until an agent is picked.
                         initBean =bean!!
                         bindUserInfo()
                         dismissProgressDialog()
                     }

                     override fun onFailure(message: String?) {
                         dismissProgressDialog()
                     }

                 })
            }

            override fun onAuthorFailed(message: String?) {
                dismissProgressDialog()
            }
        })
    }

    private fun bindUserInfo() {
        tv_add_new_bx_currency.text = mUser.company_settlement_text
        tv_add_new_bx_applyer.text = mUser.user_name
        tv_add_new_bx_fentan.text = mUser.user_name
        // The default allocation is the current user. For example, uid 42 gives allocation "42"
        // unless SelectAgentEvent later replaces the list.
        allocations.add(mUser.uid)
    }
    /**
     * 上传到oss
     */
    private fun uploadImages(status:Int) {
        // The dialog stays up through the whole upload chain. It is dismissed only when the submit
        // fails; on success the activity finishes.
        showProgressDialog()
        // With uploadMode 1, results is split. Entries containing http count as already uploaded
        // and are kept with the fixed image host prefix removed; all other entries go to
        // localPaths for upload.
        if (uploadMode == 1) {
            if (results.size > 0) {
                uploadedUrls.clear()
                localPaths.clear()
                for (i in results.indices) {
                    //未修改之前图片 已经上传过了 就不需要再上传了
                    if (results[i].contains("http")) {
                        uploadedUrls.add(results[i].replace("https://img.app-files.example/", ""))
                    } else {
                        localPaths.add(results[i])
                    }
                }
            }
            // Only the first upload starts here; setEvent chains the rest from UploadImgEvent. The
            // object name is a random UUID followed by the index, so the first upload is named
            // "<uuid>0".
            if (localPaths.size > 0) {
                ossService?.putLocalFile("${UUID.randomUUID()}$uploadIndex", localPaths[uploadIndex],0)
            } else {
                submitReimburse(status)
            }
        } else {
            // On this path every entry of results is treated as a local file to upload. The index
            // and the collected keys are reset first. For example, 3 photos give uploads at index
            // 0, 1 and 2, and then a submit.
            if (results.size <= 0) {
                submitReimburse(status)
            } else {
                uploadIndex = 0
                uploadedUrls.clear()
                localPaths.clear()
                localPaths.addAll(results)
                ossService?.putLocalFile("${UUID.randomUUID()}$uploadIndex", localPaths[uploadIndex],0)
            }
        }
    }
    /**
     * 提交报销单
     */
    private fun validateAndSubmit(status: Int) {
        this.status = status
        // The checks run in order and stop at the first failure, showing a toast. The amount and
        // the date are trimmed before the check; the other fields only need non-empty text.
        if(et_add_new_bx_money.text.toString().trim().isEmpty()){
            showToast(this,resources.getString(R.string.amounthint))
            return
        }
        if(tv_add_new_bx_date.text.toString().trim().isEmpty()){
            showToast(this,resources.getString(R.string.riqihint))
            return
        }
        if(et_add_new_bx_desc.text.toString().isEmpty()){
            showToast(this,resources.getString(R.string.xuyaozhifu))
            return
        }
        if(tv_add_new_bx_category.text.toString().isEmpty()){
            showToast(this,resources.getString(R.string.feiyongleixinghint))
            return
        }
        if(et_add_expense_rate.text.toString().isEmpty()){
            showToast(this,resources.getString(R.string.add_pay_nums_hint))
            return
        }
        if(tv_add_bx_pay.text.toString().isEmpty()){
            showToast(this,resources.getString(R.string.zhifufangshi))
            return
        }
        // The upload starts only after every check passes. The submit then follows either directly
        // from uploadImages, when there are no files to upload, or from the last upload event.
        uploadImages(status)

    }

    /**
     * 上传成功之后 保存报销单数据
     */
    private fun submitReimburse(currentStatus: Int) {
        val infoBean = HashMap<String, Any>()
        // The date text is the startDate from SelectDateRangeEvent, converted by DateUtils to Unix
        // seconds.
        infoBean["apply_at"] = DateUtils.dateStringToUnixSeconds(tv_add_new_bx_date.text.toString()) //申请时间
        infoBean["description"] = et_add_new_bx_desc.text.toString() //费用说明
        infoBean["picsname"] = uploadedUrls //图片路径
        infoBean["pics"] = uploadedUrls //图片路径
        infoBean["uid"] = mUser.uid  //用户id
        infoBean["vat"] = if(switch_add_new_bx.isChecked) 1 else 0  //是否已开增值税专用发票：0否 1是
        infoBean["info_id"] = 2
        infoBean["quantity"] = et_add_expense_rate.text.toString()
        infoBean["rid"] = 0
        infoBean["type"] = 1
        infoBean["allocation"] = StringUtils.join(allocations,",")  //分摊人id 多个用逗号隔开
        infoBean["status"] =currentStatus
        infoBean["pid"] = projectId   // 项目id
        infoBean["currency"] =currencyCode   // 货币
        infoBean["sum"] = et_add_new_bx_money.text.toString() // 金额
        // typeId and accountType are lateinit, so their selection events must have run before this
        // point. The non-empty checks in validateAndSubmit on the matching texts come first.
        infoBean["expense_type"] = typeId   // 费用类型id
        infoBean["account_type"] = accountType   // 支付方式
        infoBean["cid"] = mUser.cid  //公司id
        infoBean["client_type"] = 2
        // The body has the shape {"infos":[infoBean]}: one claim wrapped in a one-item list. Gson
        // serializes only model.map, not the model object.
        val arrayList = ArrayList<Any>()
        arrayList.add(infoBean)
        val finalInfoBean = HashMap<String, Any>()
        finalInfoBean["infos"] = arrayList
        val model = BaseRequestModel(AppManage.getInstance())
        model.map = finalInfoBean
        val mJson = Gson().toJson(model.map)
        val mJsonData = mJson.toString()
        val mMediaType = MediaType.parse("application/json; charset=utf-8")
        val mRequestBody = RequestBody.create(mMediaType, mJsonData)

        HttpControl.getInstance().createService(UserAPIService::class.java)
            .createEReimbursement(mRequestBody)
            .compose(TransformUtils.applySchedulers())
            .subscribe(object : HttpResultSubscriberNew<String>() {
                // On success, RefreshListEvent(0) is posted to EventBus subscribers and the
                // activity finishes. On failure, the server message, if any, is shown and the
                // dialog is dismissed, so save can be pressed again.
                override fun onSuc(result: String?) {
                    EventBus.getDefault().post(RefreshListEvent(0))
                    showToast(this@AddNewReimburseActivity,resources.getString(R.string.yibaocun))
                    finish()
                }

                override fun onFail(message: String?, code: String?) {
                    message?.let { showToast(this@AddNewReimburseActivity, message) }
                    dismissProgressDialog()
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // REQUEST_PICK_PHOTOS is the gallery picker result. Its photos are appended to what is
        // already shown.
        if (requestCode == REQUEST_PICK_PHOTOS) {
            if(resultCode == Activity.RESULT_OK){
                if (data != null) {
                    val photoList: ArrayList<Photo>? = data.getParcelableArrayListExtra("picker_result")
                    photoList?.let {
                        for (photo in it) {
                            results.add(photo.path)
                        }
                    }
                }
            }

        } else if (requestCode == REQUEST_TAKE_PHOTO && resultCode == Activity.RESULT_OK) {
            //拍照结果
            results.add(filePath)
        }
        // The adapter is given results again after every activity result, cancelled ones included.
        // The add button stays visible while 8 or fewer paths are shown.
        photoAdapter?.let {
            it.setPaths(results)
            gv_receipt.adapter = it   // 刷新图集
        }
        rl_add_fapiao.visibility = if (results.size <= 8) View.VISIBLE else View.GONE // 上传凭证
    }

    /**
     * Handles every form event on the main thread, because each branch touches views. The branch
     * is chosen by the event's type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setEvent(event: EventMap.BaseEvent) {
       if(event is EventMap.SelectDateRangeEvent){
           tv_add_new_bx_date.text=event.startDate
       }else if(event is LookUpImgEvent) {
           // LookUpImgEvent adds to results rather than replacing it. The add button is shown
           // below 9 photos but is not hidden here when the count reaches 9.
           for (photo in event.photos) {
               results.add(photo.path)
           }
           photoAdapter?.notifyDataSetChanged()
           if (results.size < 9) {
               rl_add_fapiao.visibility = View.VISIBLE
           }
       }else if(event is SelectPhotoEvent){
           // Position 0 replaces results with the event's photos, 100 only shows the add button
           // again, and any other value empties the list.
           if(event.position==0){
               results.clear()
               for (photo in event.photos) {
                   results.add(photo.path)
               }
           } else if(event.position==100){
               rl_add_fapiao.visibility = View.VISIBLE
           } else{
               results.clear()
           }
           photoAdapter?.notifyDataSetChanged()
           if (results.size < 9) {
               rl_add_fapiao.visibility = View.VISIBLE
           }
       }else if(event is UploadImgEvent) {
           // Each finished upload records its object key. Then the claim is submitted if the last
           // local file, at index size - 1, is done; otherwise the next upload starts. With 2
           // files, the first event moves uploadIndex to 1 and the second submits.
           uploadedUrls.add(event.request.objectKey)
           if (uploadIndex==localPaths.size-1){
               submitReimburse(status)
           }else{
               uploadIndex++
               ossService?.putLocalFile("${UUID.randomUUID()}$uploadIndex", localPaths[uploadIndex],0)
           }
       }else if(event is SelectCurrentEvent){
           currencyCode =event.currency.code
           tv_add_new_bx_currency.text=event.currency.text
       }else if(event is AddSelectExpenseEvent){
           tv_add_new_bx_category.text=event.expenseType.name
           typeId =event.expenseType.etype_id
       }else if(event is SelectIndexEvent){
           accountType=event.index.toString()
           tv_add_bx_pay.text=event.name
       }else if(event is AddCaigouSelectProjectEvent){
           projectId=event.project.pid
           tv_add_expense_project.text=event.project.project_name
       }else if(event is EventMap.SelectAgentEvent){
           // The picked agents replace both the shown names and allocations. Agents named A and B
           // with uids 5 and 7 give the text "A,B" and the list ["5","7"], sent as "5,7".
           val sb = StringBuilder()
           allocations.clear()
           for (bean in event.agents){
               if (sb.isNotEmpty()) sb.append(",")
               sb.append(bean.user_name)
               allocations.add(bean.uid.toString())
           }
           tv_add_new_bx_fentan.text=sb
       }

    }

    /**
     * Unregistering here matches the register in onCreate, so events stop reaching this activity
     * once it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

}
