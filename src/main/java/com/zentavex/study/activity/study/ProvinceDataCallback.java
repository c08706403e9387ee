/*
 * Rebuilds PaperActivity's province list only on a code-200 reply with data; other replies and
 * errors leave the list as it was.
 */
package com.zentavex.study.activity.study;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResponseCallback;
import com.zentavex.study.model.PaperProvinceDetail;
import com.zentavex.study.model.ReturnData;

import java.util.ArrayList;

/**
 * Fills the province grid: the "all provinces" entry first, then the provinces that have papers,
 * with the selected entry marked.
 */
class ProvinceDataCallback implements ResponseCallback<ArrayList<PaperProvinceDetail>> {
    final PaperActivity activity;

    ProvinceDataCallback(PaperActivity activity) {
        this.activity = activity;
    }

    public void onStart(String tag) {
    }

    public void onErrorResponse(VolleyError error) {
    }

    public void onResponse(ReturnData<ArrayList<PaperProvinceDetail>> data) {
        if (data.getCode() == 200 && data.getData() != null) {
            activity.provinces.clear();
            // The current selection goes first, then the server's provinces, so three from the
            // server give four entries.
            activity.provinces.add(activity.selectedProvince);
            activity.provinces.addAll(data.getData());
            // Marks the stored index again in the rebuilt list.
            activity.provinceAdapter.setSelected(activity.selectedIndex);
        }
    }
}
