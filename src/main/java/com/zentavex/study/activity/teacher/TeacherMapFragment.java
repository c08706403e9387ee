/*
 * Drives the find-a-teacher tab, which holds a pull-to-refresh teacher list and a map of teacher
 * markers. onCreateView builds everything once and caches the view. The list pages through
 * TEACHER_LIST_URL by page. loadNearbyTeachers asks TEACHER_MAP_LIST_URL for teachers inside the
 * map's visible area, and both requests hand their results to callback objects built with this
 * fragment. A location client, started here and stopped in onDestroy, moves the my-location dot on
 * each fix; the first fix also stores the position in preferences and centers the map.
 */
package com.zentavex.study.activity.teacher;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.model.LatLng;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.activity.BaseFragment;
import com.zentavex.study.common.net.RequestHelper;
import com.zentavex.study.helper.AnalyticsHelper;
import com.zentavex.study.model.Position;
import com.zentavex.study.model.TeacherDetail;
import com.zentavex.study.widget.NetWorkFrameLayout;
import com.zentavex.study.widget.TitleBarView;
import com.tools.util.LogUtil;
import com.tools.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 地图找老师模式
 *
 */
public class TeacherMapFragment extends BaseFragment {
    /**
     * Sent by TeacherRefreshListener when no page is left; TeacherFragmentHandler then says so.
     */
    static final int MSG_NO_DATA = 0x01;

    //地图视图
    private MapView mapView;
    /**
     * 标题
     */
    TitleBarView titleBar;
    /**
     * 老师列表容器
     */
    LinearLayout listLayout;
    /**
     * 地图容器
     */
    LinearLayout mapLayout;
    /**
     * 网络框架
     */
    NetWorkFrameLayout netFrameLayout;
    /**
     * 老师列表
     */
    PullToRefreshListView listView;
    /**
     * Holds the same list object as teachers, so rows show whatever is put in that list.
     */
    TeacherListAdapter adapter;
    List<TeacherDetail> teachers;
    /**
     * Compared with arg1 of message 2 in TeacherFragmentHandler. A nearby load runs only when arg1
     * >= refreshCount.
     */
    int refreshCount;
    /**
     * The page number sent with each loadTeachers request; it starts at 1.
     */
    int page = 1;
    int totalCount;
    /**
     * 当前位置按钮
     */
    private ImageView currentPositionImage;
    /**
     * 当前位置按钮
     */
    private ImageView currentPositionButton;
    /**
     * 地图
     */
    BaiduMap baiduMap;
    private Marker selectedMarker;
    /**
     * 地图弹出框
     */
    LinearLayout mapPopup;
    TextView popupUsernameText;
    TextView popupSubjectText;
    TextView popupIdText;
    private TextView popupDetailText;
    TextView popupSeniorityText;
    TextView distanceText;
    TextView feeText;

    boolean loaded = false;
    boolean isListMode = true;


    /**
     * 是否是第一次定位
     */
    private Boolean firstLocation = true;

    /**
     * The teachers that addMarkers draws. It is created in initViews, so it is non-null once
     * onCreateView has run.
     */
    ArrayList<TeacherDetail> mapTeachers = null;
    TeacherDetail selectedTeacher;
    /**
     * Maps a "longitude,latitude" key, built from each marker's parsed position, to the teacher
     * shown there.
     */
    HashMap<String, TeacherDetail> markerTeacherMap = null;

    /**
     * Created with the fragment and bound to the looper of the thread that constructs it.
     * TeacherFragmentHandler reaches listView and refreshCount and calls loadNearbyTeachers
     * through this fragment.
     */
    Handler handler = new TeacherFragmentHandler(this);

    private View rootView, contentView;
    /**
     * One listener shared by the title bar's right image, both position image fields, the popup
     * detail text and the popup itself.
     */
    private View.OnClickListener clickListener = new TeacherClickListener(this);
    private LocationClient locationClient;

    @Override
    public View onCreateView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container, @android.support.annotation.Nullable Bundle savedInstanceState) {
        AnalyticsHelper.onEvent(getActivity(), "event_teacher_tab");
        // Only the first call builds and wires the view; later calls reuse contentView, so setup,
        // the location start and the first list load each run once per fragment instance. The
        // order matters: bindClickListeners and initMap use fields set in initViews, and
        // initLocation needs the baiduMap that initMap sets.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.teacher_fragment, container, false);
            rootView = contentView;
            initViews();
            bindClickListeners();
            initMap();
            initLocation();
            loadTeachers();
        }
        // A cached view may still be attached to the container of an earlier onCreateView. Android
        // will not give a view a second parent, so it is detached before it is returned.
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            parent.removeView(contentView);
        }
        return contentView;
    }

    private void initViews() {
        titleBar = UIUtil.find(rootView, R.id.titlebar);
        titleBar.setCenterText(R.string.search_teacher);
        titleBar.setRightImg(R.drawable.teacher_map, clickListener);
        titleBar.disableLeftImageView();
        listLayout = UIUtil.find(rootView, R.id.teacher_list_layout);
        mapLayout = UIUtil.find(rootView, R.id.teacher_map_layout);
        netFrameLayout = UIUtil.find(rootView, R.id.net_framelayout);
        listView = UIUtil.find(rootView, R.id.teacher_listview);
        //增加ListView空白项
        View dividerHeader = new View(getActivity());
        // The header is a plain view, one divider height tall and in the divider color. It is
        // added as selectable and before setAdapter, because older ListView versions reject a
        // header added after an adapter is set.
        dividerHeader.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.app_divider_height)));
        dividerHeader.setBackgroundColor(getActivity().getResources().getColor(R.color.common_divider_linecolor));
        listView.getRefreshableView().addHeaderView(dividerHeader, null, true);
        // teachers is created here and handed to the adapter, so both share the same list.
        teachers = new ArrayList<TeacherDetail>();
        adapter = new TeacherListAdapter(getActivity(), teachers);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new TeacherItemClickListener(this));
        // BOTH lets a pull-down and a pull-up each reach TeacherRefreshListener.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new TeacherRefreshListener(this));
        mapPopup = UIUtil.find(rootView, R.id.teacher_map_popup);
        currentPositionImage = UIUtil.find(rootView, R.id.current_position_img);
        currentPositionButton = UIUtil.find(rootView, R.id.current_position_img);
        popupUsernameText = UIUtil.find(rootView, R.id.teacher_pop_username_tv);
        popupSubjectText = UIUtil.find(rootView, R.id.teacher_pop_subject_tv);
        popupIdText = UIUtil.find(rootView, R.id.teacher_pop_id_tv);
        popupDetailText = UIUtil.find(rootView, R.id.teacher_pop_detail_tv);
        popupSeniorityText = UIUtil.find(rootView, R.id.teacher_pop_sniority_tv);
        distanceText = UIUtil.find(rootView, R.id.teacher_pop_distance_tv);
        feeText = UIUtil.find(rootView, R.id.teacher_pop_fee_tv);
        // Both collections are created before initMap registers the map listeners, which are built
        // with this fragment.
        mapTeachers = new ArrayList<TeacherDetail>();
        markerTeacherMap = new HashMap<String, TeacherDetail>();
    }

    private void bindClickListeners() {
        currentPositionImage.setOnClickListener(clickListener);
        currentPositionButton.setOnClickListener(clickListener);
        popupDetailText.setOnClickListener(clickListener);
        mapPopup.setOnClickListener(clickListener);
    }

    /**
     * 加载老师列表数据
     */
    final void loadTeachers() {
        Map<String, String> params = new HashMap<String, String>();
        // Sends the fields list and the current page as a string, for example page 1 as "1". The
        // response goes to MapTeacherListCallback and is parsed to the type from
        // MapTeacherListTypeRef.
        params.put(ParamKeys.PARAM_FIELDS, ApiUrls.USER_TEACHER_FIELDS);
        params.put(ParamKeys.PARAM_PAGE, page + "");
        RequestHelper.sendRequest(getActivity(), ApiUrls.TEACHER_LIST_URL, new MapTeacherListCallback(this), new MapTeacherListTypeRef(this).getType(), params);
    }

    /**
     * 添加标点
     */
    final void addMarkers() {
        // 构建Marker图标
        TeacherDetail teacher;
        // One icon descriptor serves every marker in this call.
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.teacher_icon);
        Position position;
        // Nothing is cleared first, so each call adds a marker for every entry in mapTeachers
        // again. Two teachers whose coordinates parse to the same values share a key, and the
        // later one replaces the earlier in markerTeacherMap.
        for (int i = 0; i < mapTeachers.size(); i++) {
            teacher = mapTeachers.get(i);
            position = teacher.getPosition();
            // 位置
            LatLng llT = new LatLng(Float.parseFloat(position.getLatitude()), Float.parseFloat(position.getLongitude()));
            // Coordinates arrive as strings, and Float.parseFloat throws on null or non-numeric
            // text, which ends the loop and leaves later teachers without markers. Parsing as
            // float rounds each value before LatLng widens it to double, so the key holds the
            // rounded numbers, not the original text.
            markerTeacherMap.put(llT.longitude + "," + llT.latitude, teacher);
            // 设置marker
            MarkerOptions ooA = new MarkerOptions().position(llT).icon(bitmap);
            // 在地图上添加marker，并显示
            baiduMap.addOverlay(ooA);
        }
    }

    /**
     * 地图初始化
     */
    private void initMap() {
        mapView = UIUtil.find(rootView, R.id.teacher_bmapsView);
        // 隐藏缩放控件
        mapView.showZoomControls(false);
        //百度地图对象
        baiduMap = mapView.getMap();
        // 设置地图缩放级别
        MapStatus.Builder builder = new MapStatus.Builder();
        // The map opens at zoom level 14 until the first location fix pans it.
        builder.zoom(14.0f);
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        // 设置标点点击事件监听
        baiduMap.setOnMarkerClickListener(new MarkerClickListener(this));
        // 设置空白处点击监听
        baiduMap.setOnMapClickListener(new MapClickListener(this));
        // 设置地图状态监听
        baiduMap.setOnMapStatusChangeListener(new MapStatusListener(this));
    }

    /**
     * 当前地图可视范围内老师列表
     */
    final void loadNearbyTeachers() {
        Map<String, String> params = new HashMap<String, String>();
        // Takes the map's visible pixel rectangle and turns its top-right and bottom-left corners
        // into map coordinates. For example, a rect of (0, 0, 1080, 1500) gives corners (1080, 0)
        // and (0, 1500).
        Rect rect = new Rect();
        mapView.getLocalVisibleRect(rect);
        LogUtil.d(String.format("%s,%s,%s,%s", rect.left, rect.top, rect.right, rect.bottom));
        Point pointTopRight = new Point(rect.right, rect.top);
        Point pointBottomLeft = new Point(rect.left, rect.bottom);
        Projection projection = baiduMap.getProjection();
        // If the map has no projection yet, or a corner cannot be converted, the method returns
        // without sending a request.
        if (projection == null) {
            LogUtil.d("mBaiduMap Projection == null");
            return;
        }
        LatLng latLngTopRight = projection.fromScreenLocation(pointTopRight);
        LatLng latLngBottomLeft = projection.fromScreenLocation(pointBottomLeft);
        if (latLngTopRight == null || latLngBottomLeft == null) {
            return;
        }
        params.put(ParamKeys.PARAM_FIELDS, ApiUrls.USER_TEACHER_FIELDS);
        // The bottom-left corner supplies the minimum longitude and latitude, and the top-right
        // corner supplies the maximum; together they form the requested box.
        params.put("long_min", String.valueOf(latLngBottomLeft.longitude));
        params.put("lat_min", String.valueOf(latLngBottomLeft.latitude));
        params.put("long_max", String.valueOf(latLngTopRight.longitude));
        params.put("lat_max", String.valueOf(latLngTopRight.latitude));
        // The user's own position comes from the preferences that the first location fix writes,
        // not from the map.
        params.put("my_long", String.valueOf(app.getShareFloatValues(PrefKeys.KEY_LONGITUDE)));
        params.put("my_lat", String.valueOf(app.getShareFloatValues(PrefKeys.KEY_LATITUDE)));
        RequestHelper.sendRequest(getActivity(), ApiUrls.TEACHER_MAP_LIST_URL, new MapTeacherDataCallback(this), new TeacherDetailListTypeToken(this).getType(), params);
    }

    private void initLocation() {
        // 开启定位图层
        baiduMap.setMyLocationEnabled(true);
        // 定位初始化
        locationClient = new LocationClient(getActivity().getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        // The listener is registered before start so it receives the first fix.
        locationClient.registerLocationListener(new LocationListener());
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Requests a fix every 1000 ms, so the listener runs about once a second until onDestroy
        // stops the client.
        option.setScanSpan(1000);
        // Asking for the address lets a fix carry a city, which the first fix stores under
        // KEY_CITY.
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
        locationClient.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view and its location start live as long as the fragment, so the client stops here.
        if (locationClient != null) {
            locationClient.stop();
        }
    }

    /**
     * 定位监听
     *
     */
    public class LocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mapView == null) {
                return;
            }
            // Every fix moves the my-location marker, using the fix's radius as the accuracy and a
            // fixed direction of 100.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius()).direction(100)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            baiduMap.setMyLocationData(locData);
            // Only the first fix of this fragment instance saves the latitude and longitude
            // (narrowed to float) and the city to preferences and pans the map there. Later fixes
            // only move the marker.
            if (firstLocation) {// 初次进入定位 更新视图
                app.setShareValues(PrefKeys.KEY_LATITUDE, (float) location.getLatitude());
                app.setShareValues(PrefKeys.KEY_LONGITUDE, (float) location.getLongitude());
                app.setShareValues(PrefKeys.KEY_CITY, location.getCity());
                // The buffer only builds a log line.
                StringBuffer sb = new StringBuffer(256);
                sb.append("time : ").append(location.getTime())
                        .append("\nerror code : ")
                        .append(location.getLocType()).append("\nlatitude : ")
                        .append(location.getLatitude()).append("\nlontitude : ")
                        .append(location.getLongitude()).append("\nradius : ")
                        .append(location.getRadius()).append("\ncity : ")
                        .append(location.getCity()).append("\nProvince : ")
                        .append(location.getProvince());
                LogUtil.d("---MyLocationListener- ///-----" + location.getLatitude() + "  " + location.getLongitude() + " " + sb.toString());
                firstLocation = false;
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());

                // newLatLng moves the center to the fix and keeps the current zoom.
                MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(latLng);
                baiduMap.animateMapStatus(msu);
            }
        }
    }

}
