/*
 * Builds request parameters: the Context constructor seeds client_type and, if known, cid; setMap
 * merges more in, and getMap returns the live map.
 */
package com.caldalor.bpm.bean;

import android.content.Context;
import android.text.TextUtils;

import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.bean.pro.UserBean;
import com.caldalor.library.sp.MySP;

import java.util.HashMap;
import java.util.Map;

public class BaseRequestModel extends BaseBean
{

    private UserBean userBean;

    public BaseRequestModel()
    {}

    /**
     * cid comes from the current user, else from stored preferences if non-empty; otherwise no cid
     * key is added.
     */
    public BaseRequestModel(Context context)
    {
        map.put("client_type", "1");
        userBean = AppManage.getInstance().getCurrentUser();
        if (null != userBean)
        {
            map.put("cid", userBean.getCid());
        } else if (!TextUtils.isEmpty(MySP.getCid(context)))
        {
            map.put("cid", MySP.getCid(context));
        }

    }

    /**
     * Initialised before constructor bodies run, though declared after them.
     */
    private Map<String, Object> map = new HashMap<>();


    public void setMap(Map<String, Object> map)
    {
        for (Map.Entry<String, Object> entry : map.entrySet())
        {
            this.map.put(entry.getKey(), entry.getValue());
        }

    }

    public Map<String, Object> getMap()
    {
        return map;
    }


}
