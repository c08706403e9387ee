/*
 * List adapter that shows each invitable user as a round avatar with a nickname. It reuses the row
 * views that the list passes back.
 */
package com.zentavex.study.activity.student;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.adapter.BaseListAdapter;
import com.zentavex.study.common.net.RequestManager;
import com.zentavex.study.model.UserDetail;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tools.util.UIUtil;
import com.tools.widget.CircleImageView;

import java.util.List;

public class InviteUserAdapter extends BaseListAdapter<UserDetail> {

    /**
     * Field initialisers run after the super constructor, so this reads context only after
     * BaseListAdapter has been built.
     */
    private ImageLoader imageLoader = RequestManager.getInstance(context).getImageLoader();

    public InviteUserAdapter(Context context, List<UserDetail> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means there is no row to recycle, so a new one is inflated from
        // invite_item. Otherwise the old row is filled again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.invite_item, parent, false);
        }
        CircleImageView photo = UIUtil.get(convertView, R.id.invite_photo);
        TextView name = UIUtil.get(convertView, R.id.invite_name);
        UserDetail u = list.get(position);
        // Both views are bound on every call, so a recycled row never keeps the previous user's
        // avatar or nick.
        imageLoader.displayImage(u.getUser().getAvatar(), photo);
        name.setText(u.getUser().getNick());
        return convertView;
    }
}
