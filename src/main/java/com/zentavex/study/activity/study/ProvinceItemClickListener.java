package com.zentavex.study.activity.study;

import android.view.View;
import android.widget.AdapterView;

import com.zentavex.study.model.PaperProvinceDetail;

/**
 * Picks a province: marks it, shows its name on the title bar, closes the dialog and reloads the
 * papers from page 1.
 */
class ProvinceItemClickListener implements AdapterView.OnItemClickListener {
    final PaperActivity activity;

    ProvinceItemClickListener(PaperActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used as the list index with no offset.
        PaperProvinceDetail province = activity.provinces.get(position);
        activity.selectedIndex = position;
        activity.selectedProvince = province;
        activity.provinceAdapter.setSelected(position);
        String text = province.getArea().getText();
        // getText() must not be null. An empty text shows as 全部 on the title bar.
        activity.titleBar.setRightTvText(text.equals("") ? "全部" : text);
        activity.provinceDialog.dismiss();
        // Reset before the reload, so the new province's papers start from the first page.
        activity.page = 1;
        activity.taskGetPaperData();
    }
}
