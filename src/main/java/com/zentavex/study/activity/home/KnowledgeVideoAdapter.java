/*
 * Renders each KnowledgeDetail of a video list as a card. The card shows a rounded cover image,
 * the title, question and video counts, and a grade|subject label taken from the application. Both
 * constructors fetch the shared image loader and the application object before any row is drawn.
 */
package com.zentavex.study.activity.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.adapter.BaseListAdapter;
import com.zentavex.study.common.net.RequestManager;
import com.zentavex.study.model.Knowledge;
import com.zentavex.study.model.KnowledgeDetail;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tools.util.UIUtil;
import com.tools.widget.XCRoundImageViewByXfermode;

import java.util.List;

/**
 * 视频播放列表的Adapter
 */
public class KnowledgeVideoAdapter extends BaseListAdapter<KnowledgeDetail> {
    /**
     * Shared loader from RequestManager that fetches each row's cover image.
     */
    private ImageLoader imageLoader;
    /**
     * Set by both constructors; getView reads the grade and subject from it.
     */
    private BaseApplication app;

    public KnowledgeVideoAdapter(Context ctx) {
        super(ctx);
        if (imageLoader == null) {
            imageLoader = RequestManager.getInstance(context).getImageLoader();
        }
        app = BaseApplication.getApplication();
    }

    public KnowledgeVideoAdapter(Context ctx, List<KnowledgeDetail> list) {
        super(ctx, list);
        if (imageLoader == null) {
            imageLoader = RequestManager.getInstance(context).getImageLoader();
        }
        app = BaseApplication.getApplication();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A row is inflated only when no recycled view is given, while the widgets are looked up
        // by id on every call.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.home_new_video_item, null);
        }
        XCRoundImageViewByXfermode item_image = UIUtil.get(view, R.id.new_videos_image);
        // setType(2) and a corner radius of 6 are applied on every bind, recycled rows included.
        item_image.setType(2);
        item_image.setRoundBorderRadius(6);
        TextView item_title = UIUtil.get(view, R.id.new_videos_title);
        TextView item_grade = UIUtil.get(view, R.id.new_videos_grade);
        TextView item_play_num = UIUtil.get(view, R.id.new_videos_play_num);
        TextView item_num = UIUtil.get(view, R.id.new_videos_num);
        ImageView item_icon = UIUtil.get(view, R.id.new_videos_icon);
        UIUtil.get(view, R.id.view1);
        UIUtil.get(view, R.id.view2);
        // The icon is made visible on every bind, so recycled rows always show it.
        item_icon.setVisibility(View.VISIBLE);

        KnowledgeDetail detail = getItem(position);
        Knowledge knowledge = detail.getKnowledge();

        if (knowledge.getImage().startsWith("http://")) {
            imageLoader.displayImage(knowledge.getImage(), item_image);
        } else {
            imageLoader.displayImage(knowledge.getImage(), item_image);
        }
        item_title.setText(knowledge.getText());
        // The play-count text is built from the item's question number, and the count text from
        // its video number, through format strings.
        item_play_num.setText(context.getString(R.string.home_play_num, knowledge.getQuestion_num()));
        item_num.setText(context.getString(R.string.home_video_num, knowledge.getVideo_num()));
        // Every row shows the same label, the app's current grade and subject joined by "|", for
        // example "Grade 7|Math".
        item_grade.setText(app.getGrade().getText() + "|" + app.getSubject().getText());
        return view;
    }
}
