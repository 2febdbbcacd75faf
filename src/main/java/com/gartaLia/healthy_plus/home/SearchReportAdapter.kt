/*
 * Binds one Report item into a list row: the category as the title and five report fields stacked
 * as the content.
 */
package com.gartaLia.healthy_plus.home

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.entity.Report

class SearchReportAdapter(val reportList: List<Report>, layoutResId: Int, data: MutableList<Report>?) :
    BaseQuickAdapter<Report, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: Report) {
        // Turns off recycling for this holder, so RecyclerView does not reuse its view for another
        // position.
        holder.setIsRecyclable(false)
        // The content joins hospital, organisation, patient, doctor and creation time with
        // newlines, giving one field per line.
        holder.setText(R.id.tv_title, item.category)
            .setText(
                R.id.tv_content, item.hospitalName + "\n" +
                        item.orgName + "\n" +
                        item.patientName + "\n" +
                        item.doctorName + "\n" +
                        item.createdTime
            )
    }
}
