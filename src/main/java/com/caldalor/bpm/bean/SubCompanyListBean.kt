/*
 * Serializable page of SubCompanyListItemBean entries with paging info and two default items.
 */
package com.caldalor.bpm.bean

import com.caldalor.bpm.bean.pro.PageInfoBean
import java.io.Serializable

data class SubCompanyListBean(
    val list: List<SubCompanyListItemBean>,
    val pageInfo: PageInfoBean,
    val default_sub: SubCompanyListItemBean,
    val default_corp:SubCompanyListItemBean
):Serializable
