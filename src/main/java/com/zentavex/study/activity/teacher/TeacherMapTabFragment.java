/*
 * Hosts a Baidu map that shows nearby teachers as markers. onCreateView inflates the layout, finds
 * the views, sets up the map with its marker, map-click and status listeners, centres it on the
 * last saved position and starts location updates. The first location fix is saved to shared
 * preferences and re-centres the map. loadNearbyTeachers requests teachers inside the visible map
 * bounds, and addMarkers redraws them while filling markerDetailMap. The helper listener and
 * handler classes read and write package-private fields such as selectedDetail, popupLayout and
 * refreshCount.
 */
package com.zentavex.study.activity.teacher;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.activity.BaseFragment;
import com.zentavex.study.common.net.RequestHelper;
import com.zentavex.study.model.Position;
import com.zentavex.study.model.TeacherDetail;
import com.tools.util.LogUtil;
import com.tools.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TeacherMapTabFragment extends BaseFragment{

	private View view;

	private MapView mapView;
	BaiduMap baiduMap;

	private TextView detailText;
	private ImageView currentPositionImg,currentPositionIcon;

	//popup text
	LinearLayout popupLayout;
	TextView usernameText, subjectText, idText, seniorityText,distanceText, feeText;


	//定位相关
	private LocationClient locationClient = null;
	private MyLocationListener locationListener;
	private Marker selectedMarker;
	/**
	 * Stays true until the first fix arrives. Only that fix is saved to preferences and re-centres
	 * the map; later fixes just move the location dot.
	 */
	private Boolean firstLocate = true;

	// data
	int refreshCount;

	/**
	 * Set by MapTabMarkerClickListener when a marker is tapped, and read by PopupClickListener to
	 * open the detail screen.
	 */
	TeacherDetail selectedDetail;
	/**
	 * Read by addMarkers, which places one marker per entry; initViews replaces it with an empty
	 * list.
	 */
	ArrayList<TeacherDetail> teacherList = null;
	/**
	 * Key is "longitude,latitude" of the marker position, the same format MapTabMarkerClickListener
	 * builds from a clicked marker.
	 */
	HashMap<String ,TeacherDetail> markerDetailMap=null;

	/**
	 * Messages go to RefreshHandler, which calls loadNearbyTeachers only when the message's number
	 * is not below refreshCount.
	 */
	Handler handler=new RefreshHandler(this);

	private View.OnClickListener clickListener=new PopupClickListener(this);



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is not attached here because the fragment framework adds the returned view
		// itself.
		view=inflater.inflate(R.layout.teacher_map_fragment, container, false);

		// The order matters: views must exist before listeners are set, and initMap must create
		// baiduMap before moveToMyPosition and startLocation use it.
		initViews();
		setClickListeners();
		// 初始化地图
		initMap();

		// 设置地图中心点
		moveToMyPosition();

		// 定位
		startLocation();
		// Reset so that a re-created view re-centres on its first fix again.
		firstLocate=true;

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The map view follows the fragment's lifecycle; onPause and onDestroy forward the
		// matching calls.
		mapView.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Updates stop and the listener is detached with the view. startLocation creates a new
		// client on the next onCreateView.
		if(locationClient != null){
			locationClient.stop();
			locationClient.unRegisterLocationListener(locationListener);
		}
	}

	// 销毁
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mapView != null) {
			mapView.onDestroy();

			// Once mapView is null, MyLocationListener ignores any later location callbacks.
			mapView = null;
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	private void initViews() {
		popupLayout=UIUtil.find(view, R.id.teacher_map_popup);
		currentPositionImg=UIUtil.find(view, R.id.current_position_img);
		currentPositionIcon=UIUtil.find(view, R.id.current_position_img);

		usernameText=UIUtil.find(view, R.id.teacher_pop_username_tv);
		subjectText=UIUtil.find(view, R.id.teacher_pop_subject_tv);
		idText=UIUtil.find(view, R.id.teacher_pop_id_tv);
		detailText=UIUtil.find(view, R.id.teacher_pop_detail_tv);
		seniorityText=UIUtil.find(view, R.id.teacher_pop_sniority_tv);
		distanceText=UIUtil.find(view, R.id.teacher_pop_distance_tv);
		feeText=UIUtil.find(view, R.id.teacher_pop_fee_tv);

		// Fresh collections for each created view, so a re-created view starts with no teachers
		// and no marker keys.
		teacherList = new ArrayList<TeacherDetail>();
		markerDetailMap = new HashMap<String, TeacherDetail>();

	}
	private void setClickListeners() {
		currentPositionImg.setOnClickListener(clickListener);
		currentPositionIcon.setOnClickListener(clickListener);
		detailText.setOnClickListener(clickListener);
		popupLayout.setOnClickListener(clickListener);

	}


	final void addMarkers() {
		// All old overlays are removed before redrawing, but markerDetailMap is only added to, so
		// keys from earlier loads remain in it.
		baiduMap.clear();
		TeacherDetail teacher;
		// One icon descriptor is shared by every marker.
		BitmapDescriptor teacherIcon = BitmapDescriptorFactory.fromResource(R.drawable.teacher_icon);
		for (int i=0;i<teacherList.size();i++){
			teacher=teacherList.get(i);
			Position position=teacher.getPosition();
			// Coordinates arrive as strings and are parsed as float, so the key below holds the
			// float-rounded values. A marker click finds its teacher only if the marker's position
			// gives back the same numbers.
			LatLng latLng=new LatLng(Float.parseFloat(position.getLatitude()), Float.parseFloat(position.getLongitude()));
			markerDetailMap.put(latLng.longitude+","+latLng.latitude, teacher);
			MarkerOptions markerOptions = new MarkerOptions().position(latLng).icon(teacherIcon);

			baiduMap.addOverlay(markerOptions);
		}
	}

	private void moveToMyPosition() {
		LatLng latlng = new LatLng(app.getShareFloatValues(PrefKeys.KEY_LATITUDE) ,app.getShareFloatValues(PrefKeys.KEY_LONGITUDE));  //获取经纬度
		MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(latlng);
		baiduMap.animateMapStatus(msu);
	}

	private void initMap(){
		mapView = UIUtil.find(view, R.id.teacher_bmapsView);
		mapView.showZoomControls(false);
		baiduMap = mapView.getMap();

		// The map starts at zoom level 14, before any position is applied.
		baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(
				new MapStatus.Builder().zoom(14).build()));
		// Each listener gets the fragment so it can reach its package-private fields.
		baiduMap.setOnMarkerClickListener(new MapTabMarkerClickListener(this));
		baiduMap.setOnMapClickListener(new MapTabClickListener(this));
		baiduMap.setOnMapStatusChangeListener(new MapTabStatusListener(this));

	}

	final void loadNearbyTeachers() {

		Map<String,String> param=new HashMap<String, String>();
		Rect rect = new Rect();
		// The rectangle is in the map view's own pixel coordinates.
		mapView.getLocalVisibleRect(rect);
		LogUtil.d(String.format("%s,%s,%s,%s", rect.left,rect.top,rect.right,rect.bottom));
		// The top-right and bottom-left corners bound the visible area. For example, a rect of
		// 0,0,1080,1500 gives screen corners (1080,0) and (0,1500).
		Point pbrPoint = new Point(rect.right, rect.top);//上右
		Point pblPoint = new Point(rect.left, rect.bottom);//下左


		Projection projection = baiduMap.getProjection();
		// If no projection is available, no request is sent, because the visible bounds can't be
		// computed.
		if (projection == null) {
			LogUtil.d("mBaiduMap Projection == null");
			return;
		}

		LatLng brLatLng = projection.fromScreenLocation(pbrPoint);//地图右上角经纬度
		LatLng blLatLng = projection.fromScreenLocation(pblPoint);//地图左下角经纬度

		if (brLatLng == null || blLatLng == null) {
			return;
		}
		param.put(ParamKeys.PARAM_FIELDS,ApiUrls.USER_TEACHER_FIELDS);
		param.put(ParamKeys.PARAM_GRADE_ID, BaseApplication.getApplication().getGrade().getId() + "");
		param.put(ParamKeys.PARAM_SUBJECT_ID, BaseApplication.getApplication().getSubject().getId() + "");

		// The minimums come from the bottom-left corner and the maximums from the top-right
		// corner. my_long and my_lat send the saved own position, not the viewed area.
		param.put("long_min", String.valueOf(blLatLng.longitude));
		param.put("lat_min", String.valueOf(blLatLng.latitude));
		param.put("long_max", String.valueOf(brLatLng.longitude));
		param.put("lat_max", String.valueOf(brLatLng.latitude));
		param.put("my_long", String.valueOf(app.getShareFloatValues(PrefKeys.KEY_LONGITUDE)));
		param.put("my_lat", String.valueOf(app.getShareFloatValues(PrefKeys.KEY_LATITUDE)));


		// MapTabTeachersCallback handles the response, and TeacherListTypeToken supplies the type
		// the list is parsed into.
		RequestHelper.sendRequest(getActivity(), ApiUrls.TEACHER_MAP_LIST_URL, new MapTabTeachersCallback(this), new TeacherListTypeToken(this).getType(), param);
	}

	private void startLocation() {
		baiduMap.setMyLocationEnabled(true);
		// The application context is used so that the client does not hold on to the activity.
		locationClient = new LocationClient(getActivity().getApplicationContext());


		LocationClientOption option = new LocationClientOption();
		locationListener=new MyLocationListener();
		locationClient.registerLocationListener(locationListener);
		option.setOpenGps(true);// 打开gps
		// bd09ll is Baidu's latitude/longitude coordinate system, the one the map uses.
		option.setCoorType("bd09ll");
		// A fix is requested every 1000 ms, so the location dot keeps updating while the client
		// runs.
		option.setScanSpan(1000);
		// The address must be requested, or getCity below has nothing to report.
		option.setIsNeedAddress(true);
		locationClient.setLocOption(option);
		locationClient.start();

	}


	public class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// Callbacks that arrive after onDestroy has nulled mapView are ignored.
			if (location != null && mapView != null) {

				MyLocationData locData = new MyLocationData.Builder()
				.accuracy(location.getRadius())
				.direction(100)
				.latitude(location.getLatitude())
				.longitude(location.getLongitude()).build();

				baiduMap.setMyLocationData(locData);
				if (firstLocate) {
					// The fix is stored as floats, so later reads are less precise than the double
					// values received here.
					app.setShareValues(PrefKeys.KEY_LATITUDE, (float) location.getLatitude());
					app.setShareValues(PrefKeys.KEY_LONGITUDE, (float) location.getLongitude());
					app.setShareValues(PrefKeys.KEY_CITY, location.getCity());
					StringBuffer buffer = new StringBuffer(256);
					buffer.append("time : ");
					buffer.append(location.getTime());
					buffer.append("\nerror code : ");
					buffer.append(location.getLocType());
					buffer.append("\nlatitude : ");
					buffer.append(location.getLatitude());
					buffer.append("\nlontitude : ");
					buffer.append(location.getLongitude());
					buffer.append("\nradius : ");
					buffer.append(location.getRadius());
					buffer.append("\ncity : ");
					buffer.append(location.getCity());
					buffer.append("\nProvince : ");
					buffer.append(location.getProvince());

					LogUtil.d("---MyLocationListener- ///-----" +location.getLatitude()+"  "+location.getLongitude() + " " + buffer.toString());

					// Cleared before the map is animated, so only this first fix is saved and
					// re-centres the map.
					firstLocate = false;
					MapStatusUpdate msu = MapStatusUpdateFactory
							.newLatLng(new LatLng(location.getLatitude(),
									location.getLongitude()));
					baiduMap.animateMapStatus(msu);
				}
			}
		}
	}
}
