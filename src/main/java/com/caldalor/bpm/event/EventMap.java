/*
 * Groups many of the app's event types as static nested classes that share the BaseEvent tag
 * field, and holds a static table that maps error codes, written as strings, to user-facing
 * messages. Most nested events only carry their constructor arguments in public mutable fields,
 * and several have no fields at all, so their class alone is the signal. The errorMessages table
 * is filled once by the static initializer when EventMap is first loaded, so lookups need no
 * setup. HashMap.get returns null for a code that is not in the table.
 */
package com.caldalor.bpm.event;

import com.caldalor.bpm.bean.other.ProjectIndex;
import com.caldalor.bpm.bean.other.apibean.RegBean;
import com.caldalor.bpm.bean.pro.Agent;
import com.caldalor.bpm.bean.pro.SubCompany;
import com.caldalor.bpm.manage.ReportManager;

import java.util.HashMap;
import java.util.List;

public class EventMap {
    //自定义事件基类
    public static class BaseEvent{
        /**
         * Optional label shared by every subclass. No constructor in this document sets it, so it
         * stays null unless a caller assigns it after construction.
         */
        public String tag;
    }

    //发生系统异常时的事件
    public static class HExceptionEvent extends BaseEvent{}

    //登录相关的通信事件
    public static class LoginEvent extends BaseEvent{
        /**
         * Login mode chosen by the sender; this class does not define which values are valid.
         */
        public int loginType;
        /**
         * Null when the one-argument constructor is used.
         */
        public RegBean regBean;

        public LoginEvent(int loginType) {
            this.loginType = loginType;
        }

        public LoginEvent(int loginType, RegBean regBean) {
            this.loginType = loginType;
            this.regBean = regBean;
        }
    }

    //获取验证码的通信事件
    public static class LogingetCodeEvent extends BaseEvent{
        public String phone;
        /**
         * Kind of verification code requested. The allowed values are not defined in this class.
         */
        public int codeType;
        public String token;

        public LogingetCodeEvent(String phone,int codeType,String token) {
            this.phone = phone;
            this.codeType = codeType;
            this.token = token;
        }
    }

    //进入设置密码的通信事件
    public static class LoginGoPwdEvent extends BaseEvent{}

    //进入填写验证码的通信事件
    public static class LoginGoCorrectEvent extends BaseEvent{
        public RegBean regBean;

        public LoginGoCorrectEvent(RegBean regBean) {
            this.regBean = regBean;
        }
    }

    //注册账号通信
    public static class RegAccountEvent extends BaseEvent{
        /**
         * Holds the same RegBean reference the sender passed, so a receiver that changes it also
         * changes the sender's object.
         */
        public RegBean regBean;

        public RegAccountEvent(RegBean regBean) {
            this.regBean = regBean;
        }
    }

    //设置密码通信
    public static class SetPwdEvent extends BaseEvent{
        public RegBean regBean;

        public SetPwdEvent(RegBean regBean) {
            this.regBean = regBean;
        }
    }

    //初始化银行信息通信
    public static class InitBankEvent extends BaseEvent {}

    //初始化公司信息通信
    public static class InitCompanyEvent extends BaseEvent {
        public RegBean regBean;

        public InitCompanyEvent(RegBean regBean) {
            this.regBean = regBean;
        }
    }

    //提单人筛选界面使用
    public static class SelectUserEvent extends BaseEvent {
        public ProjectIndex projectIndex;
        /**
         * Defaults to 1 when the one-argument constructor is used; only the two-argument form
         * changes it.
         */
        public int type = 1;
        /**
         * Starts at -1, and neither constructor sets it, so a receiver sees -1 unless a caller
         * assigns it after building the event.
         */
        public int index = -1;

        public SelectUserEvent(ProjectIndex projectIndex) {
            this.projectIndex = projectIndex;
        }

        public SelectUserEvent(ProjectIndex projectIndex, int type) {
            this.projectIndex = projectIndex;
            this.type = type;
        }
    }

    //日历界面使用
    public static class SelectDateRangeEvent extends BaseEvent {
        public String startDate;
        public String endDate;
        /**
         * Stored beside the date strings; the constructor does not check that the indexes match
         * the dates or that start comes before end.
         */
        public int startIndex;
        public int endIndex;

        public SelectDateRangeEvent(String startDate, String endDate, int startIndex, int endIndex) {
            this.startDate = startDate;
            this.endDate = endDate;
            this.startIndex = startIndex;
            this.endIndex = endIndex;
        }
    }

    //支付成功，关闭收银台页面
    public static class PaySycEvent extends BaseEvent {}

    //试用界面使用
    public static class TryNowEvent extends BaseEvent{
        public RegBean regBean;

        public TryNowEvent(RegBean regBean) {
            this.regBean = regBean;
        }
    }

    //关闭试用页面
    public static class ClosedemoEvent extends BaseEvent{
        /**
         * Carries a single boolean chosen by the sender; this class gives no meaning to true or
         * false beyond storing it.
         */
        public boolean closed;

        public ClosedemoEvent(boolean closed) {
            this.closed = closed;
        }
    }

    //支付失败
    public static class PayFailEvent extends BaseEvent {}

    //跳转提单首页
    public static class GoApplyEvent extends BaseEvent {}

    //跳转审批页面
    public static class GoApprovalEvent extends BaseEvent{
        /**
         * Final, so the value is fixed once the event is built. It is the only final field in
         * EventMap.
         */
        public final int approvalType;

        public GoApprovalEvent(int approvalType) {
            this.approvalType = approvalType;
        }
    }

    //支付成功
    public static class PaySucEvent extends BaseEvent {}

    //打开侧滑
    public static class OpenDrawEvent extends BaseEvent {}

    //选择提单人
    public static class SelectAgentEvent extends BaseEvent {
        /**
         * Keeps the caller's list reference, so later changes to that list are visible to every
         * holder of this event.
         */
        public List<Agent.ListBean> agents;

        public SelectAgentEvent(List<Agent.ListBean> agents) {
            this.agents = agents;
        }
    }

    //选择子公司
    public static class SelectCompanyEvent extends BaseEvent {
        public SubCompany company;

        public SelectCompanyEvent(SubCompany company) {
            this.company = company;
        }
    }

    //选择日期
    public static class SelectDateEvent extends BaseEvent {
        public String startDate;
        /**
         * startTime and endTime stay null when the three-argument constructor is used.
         */
        public String startTime;
        public String endDate;
        public String endTime;
        /**
         * Which kind of date selection this is, taken from ReportManager.SELECT_DATE_TYPE; both
         * constructors require it.
         */
        public ReportManager.SELECT_DATE_TYPE dateType;

        public SelectDateEvent(String startDate, String endDate, ReportManager.SELECT_DATE_TYPE dateType) {
            this.startDate = startDate;
            this.endDate = endDate;
            this.dateType = dateType;
        }

        /**
         * Parameters come as start date, end date, start time, end time, which differs from the
         * field order above, so callers must pass the times third and fourth.
         */
        public SelectDateEvent(String startDate, String endDate,String startTime,String endTime, ReportManager.SELECT_DATE_TYPE dateType) {
            this.startDate = startDate;
            this.startTime = startTime;
            this.endDate = endDate;
            this.endTime = endTime;
            this.dateType = dateType;
        }
    }

    //跳转报表时的筛选
    public static class FilterReport extends BaseEvent {
        public String filterName;
        public String filterValue;
        public String filterType;

        /**
         * Stores the three filter strings in the order name, value, type, with no checks on any of
         * them.
         */
        public FilterReport(String filterName, String filterValue, String filterType) {
            this.filterName = filterName;
            this.filterValue = filterValue;
            this.filterType = filterType;
        }
    }

    //刷新出差申请
    public static class RefreshGApply extends BaseEvent{

    }

    //刷新费用报销申请
    public static class RefreshGExpenseList extends BaseEvent{

    }

    /**
     * Keys are codes written as strings, such as "210", so an int code must be converted with
     * String.valueOf before lookup. The field is public and not final, so other code can add
     * entries or replace the whole map.
     */
    public static HashMap<String, String> errorMessages;

    //处理错误码
    static {
//        1	服务器内部错误
//        0	连接超时
//        210	密码不正确
//        213	该手机号尚未注册
//        214    该手机号已经被注册，请更换手机号重新注册
//        601	发送短信验证码过快
//        127	手机号无效
//        215 该手机号尚未验证，无法修改密码
//        119 客户端没有权限执行该项操作
//        206	操作失败
//        211	用户不存在
//        -1	上传失败

        errorMessages = new HashMap<>();
        // The negative code is stored under the key "-1". All twelve puts use distinct keys, so
        // none of them overwrites another.
        errorMessages.put("-1", "上传失败");
        // The messages for codes 0 and 1 add a hint to retry, which the code listing above does
        // not include.
        errorMessages.put("0", "连接超时，请检查网络后重试");
        errorMessages.put("1", "服务器内部错误,请重试");
        errorMessages.put("119", "客户端没有权限执行该项操作");
        // This message also says that no verification code was sent, which the listing above
        // leaves out.
        errorMessages.put("127", "手机号无效，尚未发送验证码");
        errorMessages.put("206", "操作失败");
        errorMessages.put("210", "密码不正确，请重新输入");
        errorMessages.put("211", "用户不存在，请重新输入");
        errorMessages.put("213", "该手机号尚未注册");
        errorMessages.put("214", "该手机号已经被注册，请更换手机号重新注册");
        errorMessages.put("215", "该手机号尚未验证，无法修改密码");
        errorMessages.put("601", "发送短信验证码过快，请稍后重试");
    }
}
