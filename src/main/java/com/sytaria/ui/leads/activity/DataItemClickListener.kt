/*
 * Applies a choice from a picker dialog to AddLeadActivity, then dismisses that dialog. The type
 * given at construction picks the target: 1 fills the lead owner fields in createLeadDTO and the
 * binding and loads a circle-cropped image, 2 sets the source text and id.
 */
package com.sytaria.ui.leads.activity

import android.app.Dialog
import android.util.Log
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.sytaria.ui.leads.adapter.DataPickerAdapter
import com.sytaria.ui.leads.model.DataModel

internal class DataItemClickListener(private val activity: AddLeadActivity, private val type: Int, private val dialog: Dialog) :
    DataPickerAdapter.OnItemClickListener {

    override fun onItemClick(position: DataModel) {
        // This is set before the type check, so an unknown type still marks the data as edited.
        activity.isDataEdited = true
        when (type) {
            1 -> {
                // The id is stored as a string in the DTO.
                activity.createLeadDTO.lead_owner = position.id.toString()
                activity.createLeadDTO.lead_owner_img = position.image
                activity.createLeadDTO.lead_owner_name = position.text
                activity.binding.leadOwnerText.text = position.text

                Glide.with(activity)
                    .load(position.image)
                    .transform(CircleCrop())
                    .into(activity.binding.leadOwnerImage)
            }

            2 -> {

                activity.newSource = position.text
                activity.binding.sourceText.text = position.text

                activity.createLeadDTO.source = position.id.toString()

                activity.visibiltyOfSourceEditDeleteIcons(position)
            }

            else ->{
                Log.d("Block", "Else Block")

            }
        }

        // Runs for every type, including the logged else case.
        dialog.dismiss()
    }
}
