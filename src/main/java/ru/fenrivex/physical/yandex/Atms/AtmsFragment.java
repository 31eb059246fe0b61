/*
 * Shows ATMs and branches on a Yandex map and keeps its placemarks and camera in step with the
 * inherited filtered list. onReceiveResult records the user's location before handing the list to
 * the superclass. updateMap then redraws one placemark per entry with coordinates, tagged with its
 * list index, plus an untagged one for the user, and fits the camera. A tap adds a single balloon
 * placemark tracked in lastTappedObject; tapping that balloon again opens the entry, while a tap
 * on empty map or a redraw removes it.
 */
package ru.fenrivex.physical.yandex.Atms;

import android.graphics.PointF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import butterknife.BindView;
import butterknife.OnClick;

import com.yandex.mapkit.Animation;
import com.yandex.mapkit.MapKitFactory;
import com.yandex.mapkit.geometry.BoundingBox;
import com.yandex.mapkit.geometry.BoundingBoxHelper;
import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.geometry.Polyline;
import com.yandex.mapkit.map.CameraPosition;
import com.yandex.mapkit.map.IconStyle;
import com.yandex.mapkit.map.InputListener;
import com.yandex.mapkit.map.Map;
import com.yandex.mapkit.map.MapObject;
import com.yandex.mapkit.map.MapObjectTapListener;
import com.yandex.mapkit.map.PlacemarkMapObject;
import com.yandex.mapkit.mapview.MapView;
import com.yandex.runtime.image.ImageProvider;
import com.yandex.runtime.ui_view.ViewProvider;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.AbstractAtmsFragment;
import ru.fenrivex.physical.ui.common.atms.IAtmModelView;
import ru.fenrivex.physical.yandex.widgets.BalloonView;

public class AtmsFragment extends AbstractAtmsFragment implements MapObjectTapListener, InputListener {
	@Inject
	AtmsPresenter presenter;
	@BindView(R.id.map)
	MapView map;
	private Point currentLocation;
	private BalloonView balloonView;
	/**
	 * Anchor values above 1 on the vertical axis lift the balloon view above the tapped point, and
	 * the user's balloon is lifted further than an ATM's.
	 */
	private final IconStyle userIconStyle = new IconStyle().setAnchor(new PointF(0.5f, 1.6f));
	private final IconStyle atmIconStyle = new IconStyle().setAnchor(new PointF(0.5f, 1.3f));
	/**
	 * The balloon placemark now shown, or null; its user data copies the tapped marker's, which is
	 * an index into filtered or null for the user's own marker.
	 */
	private PlacemarkMapObject lastTappedObject;

	public static AtmsFragment newInstance() {
		AtmsFragment fragment = new AtmsFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.injector().inject(this);
		setHasOptionsMenu(true);
		getPresenter().attach(this);
		balloonView = new BalloonView(requireContext());
	}

	@Override
	public AtmsPresenter getPresenter() {
		return presenter;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		presenter.detach();
	}

	@Override
	public String getTitle() {
		return getAppString(R.string.atms_title);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Relies on map being bound once super.onCreateView returns; the fragment itself receives
		// marker taps and plain map taps.
		map.getMap().getMapObjects().addTapListener(this);
		map.getMap().addInputListener(this);
		return view;
	}

	@Override
	public void onButtonMapClick(IAtmModelView atmModelView) {
		// A missing coordinate becomes 0, so an entry without coordinates centres the map on
		// latitude or longitude 0.
		Point point = new Point(
				atmModelView.getLatitude() == null ? 0 : atmModelView.getLatitude().doubleValue(),
				atmModelView.getLongitude() == null ? 0 : atmModelView.getLongitude().doubleValue()
		);
		CameraPosition mapPosition = new CameraPosition(point, 17, 0, 0);
		map.getMap().move(mapPosition);
		layoutSliding.hideOverlay();
	}

	@Override
	public void onReceiveResult(List<IAtmModelView> fullList,
	                            final Double latitude,
	                            final Double longitude) {
		// The location is kept only when both coordinates are present, and it is stored before
		// delegating, so any updateMap call made by the superclass draws the new location.
		if (latitude != null && longitude != null) {
			currentLocation = new Point(latitude, longitude);
		} else {
			currentLocation = null;
		}
		super.onReceiveResult(fullList, latitude, longitude);
	}

	@Override
	protected void updateMap() {
		// Clearing removes every object, the balloon included, which is why lastTappedObject is
		// reset with it.
		map.getMap().getMapObjects().clear();
		lastTappedObject = null;
		if (currentLocation != null) {
			ImageProvider icon = ImageProvider.fromResource(requireContext(), R.drawable.ic_marker_current);
			map.getMap().getMapObjects().addPlacemark(currentLocation, icon);
		}
		if (filtered.isEmpty()) {
			return;
		}
		// One icon is picked from the first entry's kind and used for every entry in the list.
		ImageProvider icon = filtered.get(0).isAtm() ? ImageProvider.fromResource(requireContext(), R.drawable.ic_marker_atm) : ImageProvider.fromResource(requireContext(), R.drawable.ic_marker_branch);
		for (int i = 0; i < filtered.size(); i++) {
			IAtmModelView data = filtered.get(i);
			// Entries without coordinates are skipped but i still advances, so each placemark's
			// user data stays equal to its entry's index in filtered.
			if (data.getLatitude() == null || data.getLongitude() == null) continue;
			Point point = new Point(data.getLatitude(), data.getLongitude());
			PlacemarkMapObject placemark = map.getMap().getMapObjects().addPlacemark(point, icon);
			placemark.setUserData(i);
		}
		updateCamera();
	}

	private void moveCameraToPoint(Point point) {
		CameraPosition old = map.getMap().getCameraPosition();
		CameraPosition mapPosition = new CameraPosition(
				point,
				old.getZoom(),
				old.getAzimuth(),
				old.getTilt()
		);
		map.getMap().move(mapPosition, new Animation(Animation.Type.SMOOTH, 2f), null);
	}

	private void updateCamera() {
		List<Point> points = new ArrayList<>();
		if (currentLocation == null || filtered.isEmpty()) {
			for (IAtmModelView data : filtered) {
				if (data.getLatitude() == null || data.getLongitude() == null) continue;
				points.add(new Point(data.getLatitude(), data.getLongitude()));
			}
		} else if (filtered.get(0).getLongitude() != null && filtered.get(0).getLatitude() != null) {
			// Mirror the nearest point around the user so the user ends up in the centre
			double lat = currentLocation.getLatitude() + (currentLocation.getLatitude() - filtered.get(0).getLatitude());
			// Example: a user at (55.0, 37.0) and a first entry at (55.2, 37.3) give the mirrored
			// point (54.8, 36.7), so the box spans 54.8–55.2 by 36.7–37.3 with the user at its
			// centre.
			double lon = currentLocation.getLongitude() + (currentLocation.getLongitude() - filtered.get(0).getLongitude());
			points.add(currentLocation);
			points.add(new Point(lat, lon));
			points.add(new Point(filtered.get(0).getLatitude(), filtered.get(0).getLongitude()));
		}
		// Fewer than two points leave the camera where it is: a single entry without a known
		// location, or a known location whose first entry lacks coordinates.
		if (points.size() >= 2) {
			BoundingBox boundingBox = BoundingBoxHelper.getBounds(new Polyline(points));
			CameraPosition cameraPosition = map.getMap().cameraPosition(boundingBox);
			// Before layout the map has zero height, so the move waits for the first layout pass
			// that gives it a height and then unregisters the listener so it runs once.
			if (map.getHeight() > 0) {
				map.getMap().move(cameraPosition, new Animation(Animation.Type.SMOOTH, 2f), null);
			} else {
				map.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						if (map.getHeight() > 0) {
							map.getViewTreeObserver().removeOnGlobalLayoutListener(this);
							map.getMap().move(cameraPosition, new Animation(Animation.Type.SMOOTH, 2f), null);
						}
					}
				});
			}
		}
	}

	@Override
	public boolean onMapObjectTap(MapObject mapObject, Point point) {
		// A second tap on the balloon already shown is handled here: an entry's balloon opens that
		// entry's details, while the user's balloon recentres on itself.
		if (lastTappedObject != null) {
			if (lastTappedObject == mapObject) {
				if (lastTappedObject.getUserData() != null) {
					onInfoWindowClicked(filtered.get((Integer) lastTappedObject.getUserData()));
				} else {
					moveCameraToPoint(((PlacemarkMapObject) mapObject).getGeometry());
				}
				return true;
			}
			map.getMap().getMapObjects().remove(lastTappedObject);
		}
		Point mapPoint = ((PlacemarkMapObject) mapObject).getGeometry();
		if (mapObject.getUserData() != null) {
			int index = (int) mapObject.getUserData();
			balloonView.setInfo(filtered.get(index).getTitle(), filtered.get(index).getSnippet());
			lastTappedObject = map.getMap().getMapObjects().addPlacemark(mapPoint, new ViewProvider(balloonView), atmIconStyle);
		} else {
			balloonView.setInfo(getString(R.string.atms_current_location), null);
			lastTappedObject = map.getMap().getMapObjects().addPlacemark(mapPoint, new ViewProvider(balloonView), userIconStyle);
		}
		// Copies the marker's user data onto the balloon so that a later tap on the balloon can
		// find the entry again.
		lastTappedObject.setUserData(mapObject.getUserData());
		moveCameraToPoint(point);
		return true;
	}

	@Override
	public void onMapTap(Map map, Point point) {
		// A tap on empty map dismisses the balloon; the map parameter here shadows the map view
		// field.
		if (lastTappedObject != null) {
			map.getMapObjects().remove(lastTappedObject);
			lastTappedObject = null;
		}
	}

	@Override
	public void onMapLongTap(Map map, Point point) {
	}

	@OnClick({R.id.inc_button, R.id.dec_button})
	void onClick(View v) {
		// The increase button zooms in one level and the other bound button zooms out one,
		// animated over 0.25, keeping target, azimuth and tilt.
		float delta = v.getId() == R.id.inc_button ? 1 : -1;
		CameraPosition old = map.getMap().getCameraPosition();
		CameraPosition newPosition = new CameraPosition(
				old.getTarget(),
				old.getZoom() + delta,
				old.getAzimuth(),
				old.getTilt()
		);
		map.getMap().move(newPosition, new Animation(Animation.Type.SMOOTH, 0.25f), null);
	}

	@Override
	public void onStart() {
		super.onStart();
		// MapKit is started before the map view and, in onStop, stopped after it, so the view's
		// lifecycle sits inside MapKit's.
		MapKitFactory.getInstance().onStart();
		map.onStart();
	}

	@Override
	public void onStop() {
		map.onStop();
		MapKitFactory.getInstance().onStop();
		super.onStop();
	}

	@Override
	protected int getLayout() {
		return R.layout.fragment_atms;
	}

	@Override
	public int getTabIconRes() {
		return R.drawable.ic_tab_map;
	}
}
