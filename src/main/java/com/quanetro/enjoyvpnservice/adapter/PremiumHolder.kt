/*
 * Holds the views of one plan row so binding does not search the layout on every bind.
 * rowDiscount1 is the container whose background marks the selected plan, and actionVpnConnect is
 * the tap target that starts a purchase.
 */
package com.quanetro.enjoyvpnservice.adapter

import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.quanetro.enjoyvpnservice.R

class PremiumHolder(view: View) : RecyclerView.ViewHolder(view) {
    val rowTitle: AppCompatTextView = view.findViewById(R.id.rowTitle)
    val rowTitleSub: AppCompatTextView = view.findViewById(R.id.rowTitleSub)
    val rowPrice: AppCompatTextView = view.findViewById(R.id.rowPrice)
    val rowDiscount: AppCompatTextView = view.findViewById(R.id.rowDiscount)
    val actionVpnConnect: AppCompatImageView = view.findViewById(R.id.actionVpnConnect)
    val rowDiscount1: ConstraintLayout= view.findViewById(R.id.rowDiscount1)

}
