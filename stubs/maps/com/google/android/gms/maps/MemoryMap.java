// Stand-in for the map that Google Play services runs behind play-services-maps (absent on the
// host). The served GoogleMap, UiSettings, Projection, Marker, Circle, Polygon, CameraUpdateFactory
// and BitmapDescriptorFactory are kept; the remote delegates they call (IGoogleMapDelegate and the
// others) are answered here, in memory: a Web Mercator camera over the surface's size, with padding
// and projection; camera moves that call the move-started and idle listeners on the main thread, as
// the service does; markers with tags and info windows (drawn by the map's InfoWindowAdapter);
// circles and polygons. The surface draws the markers, circles and open info window; a drag on it
// scrolls the camera, a tap clicks the info window, a marker or the map. Only the members that the
// app calls are answered; any other throws UnsupportedOperationException.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzah;
import com.google.android.gms.internal.maps.zzam;
import com.google.android.gms.internal.maps.zzl;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IProjectionDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.internal.zzad;
import com.google.android.gms.maps.internal.zzaf;
import com.google.android.gms.maps.internal.zzan;
import com.google.android.gms.maps.internal.zzap;
import com.google.android.gms.maps.internal.zzar;
import com.google.android.gms.maps.internal.zzav;
import com.google.android.gms.maps.internal.zzp;
import com.google.android.gms.maps.internal.zzr;
import com.google.android.gms.maps.internal.zzt;
import com.google.android.gms.maps.internal.zzv;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.android.gms.maps.model.VisibleRegion;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MemoryMap {

    static {
        // what MapsInitializer hands the factories once the service is loaded
        CameraUpdateFactory.zza(remote(ICameraUpdateFactoryDelegate.class, new CameraUpdates()));
        // BitmapDescriptorFactory answers fromBitmap only; defaultMarker, fromResource, fromAsset
        // and the others throw UnsupportedOperationException here, unlike the library, which
        // builds a descriptor for each.
        BitmapDescriptorFactory.zza(remote(com.google.android.gms.internal.maps.zzi.class, new BitmapDescriptors(),
                "zzg", "fromBitmap"));
    }

    private static final double EARTH_METRES = 40075016.686;
    private static final String[] GESTURES = {"ScrollGestures", "ZoomGestures", "TiltGestures", "RotateGestures"};

    final IGoogleMapDelegate delegate = remote(IGoogleMapDelegate.class, this);
    private final Context context;
    private final float density;
    private final Handler main = new Handler(Looper.getMainLooper());
    private Surface surface;

    private LatLng target = new LatLng(0, 0);
    /**
     * The zoom range runs from 2 to 21 and only its lower end can be moved: setMaxZoomPreference,
     * resetMinMaxZoomPreference and any other GoogleMap call not answered below throw
     * UnsupportedOperationException, where the library takes them.
     */
    private float zoom = 2, minZoom = 2, maxZoom = 21;
    private int padLeft, padTop, padRight, padBottom;
    private boolean buildings = true;
    private int mapType = 1;
    /** UiSettings' switches by name (ScrollGestures, Compass, ...); all on until set. */
    private final Map<String, Boolean> switches = new HashMap<>();
    private final IUiSettingsDelegate uiSettings;
    private final List<MemoryMarker> markers = new ArrayList<>();
    private final List<Shape> shapes = new ArrayList<>();
    private MemoryMarker shownInfo;
    private View infoView;

    // the listeners as GoogleMap wraps them
    private zzp idleListener;
    private zzv moveStartedListener;
    private zzt moveListener;
    private zzr moveCanceledListener;
    private zzav markerClickListener;
    private zzan clickListener;
    private zzar longClickListener;
    private zzap loadedCallback;
    private com.google.android.gms.maps.internal.zzi infoWindowAdapter;
    private zzad infoWindowClickListener;
    private zzaf infoWindowCloseListener;

    private final Runnable idle = () -> {
        if (idleListener != null) call(() -> idleListener.zzb());
    };

    MemoryMap(Context context) {
        this.context = context;
        density = context.getResources().getDisplayMetrics().density;
        uiSettings = (IUiSettingsDelegate) Proxy.newProxyInstance(IUiSettingsDelegate.class.getClassLoader(),
                new Class<?>[]{IUiSettingsDelegate.class}, (proxy, method, args) -> {
                    String name = method.getName();
                    if (method.getDeclaringClass() == Object.class) return objectMethod(proxy, method, args, switches);
                    if (name.equals("setAllGesturesEnabled")) {
                        for (String gesture : GESTURES) switches.put(gesture, (Boolean) args[0]);
                        return null;
                    }
                    if (!name.endsWith("Enabled")) {
                        throw new UnsupportedOperationException("IUiSettingsDelegate." + name + " is not in the maps stand-in");
                    }
                    // The switches are only stored, and ScrollGestures is the only one the surface
                    // reads, so compass, zoom controls and zoom, tilt or rotate gestures never
                    // show or act whatever is set, unlike the library's map.
                    if (name.startsWith("is")) return switches.getOrDefault(name.substring(2, name.length() - 7), true);
                    switches.put(name.substring(3, name.length() - 7), (Boolean) args[0]);
                    return null;
                });
    }

    View newSurface(Context context) {
        surface = new Surface(context);
        return surface;
    }

    // ---- IGoogleMapDelegate

    public IUiSettingsDelegate getUiSettings() {
        return uiSettings;
    }

    /** A snapshot: it does not follow later camera moves, as the service's doesn't. */
    public IProjectionDelegate getProjection() {
        return remote(IProjectionDelegate.class, snapshot());
    }

    public CameraPosition getCameraPosition() {
        // Tilt and bearing are always 0 here: the camera holds only a target and a zoom, and
        // moveCamera keeps nothing else from a position, where the library keeps a position's tilt
        // and bearing.
        return new CameraPosition(target, zoom, 0, 0);
    }

    public void moveCamera(IObjectWrapper update) {
        CameraPosition to = ObjectWrapper.<Move>unwrap(update).from(this);
        target = to.target;
        zoom = clamp(to.zoom);
        redraw();
        moveStarted(GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
        settle();
    }

    /** In memory the camera arrives at once: the same listener calls as moveCamera. */
    public void animateCamera(IObjectWrapper update) {
        moveCamera(update);
    }

    /** As animateCamera; the callback hears that the move finished (zzc is onFinish). */
    public void animateCameraWithDurationAndCallback(IObjectWrapper update, int durationMs,
            com.google.android.gms.maps.internal.zzd callback) {
        moveCamera(update);
        if (callback != null) call(callback::zzc);
    }

    /** The map draws a plain surface, so a style is taken and has nothing to change. */
    public boolean setMapStyle(com.google.android.gms.maps.model.MapStyleOptions style) {
        return true;
    }

    /** Likewise the type (normal, satellite, ...) is kept and changes nothing drawn. */
    public void setMapType(int type) {
        mapType = type;
    }

    public void clear() {
        markers.clear();
        shapes.clear();
        shownInfo = null;
        infoView = null;
        redraw();
    }

    public zzah addMarker(MarkerOptions options) {
        MemoryMarker marker = new MemoryMarker(options);
        markers.add(marker);
        redraw();
        return marker.remote;
    }

    public zzl addCircle(CircleOptions options) {
        Shape circle = new Shape(options, options.isVisible());
        shapes.add(circle);
        redraw();
        // Circles and polygons answer only remove and setVisible; setCenter, setRadius,
        // setFillColor, getId and the other members throw UnsupportedOperationException, where the
        // library's shapes take them.
        return remote(zzl.class, circle, "zzn", "remove", "zzw", "setVisible");
    }

    public zzam addPolygon(PolygonOptions options) {
        // A polygon keeps neither its points nor its colours and is never drawn, unlike the
        // library, which draws it on the map.
        Shape polygon = new Shape(null, options.isVisible());
        shapes.add(polygon);
        return remote(zzam.class, polygon, "zzo", "remove", "zzz", "setVisible");
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padLeft = left;
        padTop = top;
        padRight = right;
        padBottom = bottom;
        redraw();
    }

    public void setBuildingsEnabled(boolean enabled) {
        // Kept only: the surface draws no buildings, so this switch changes nothing shown, unlike
        // the library's map.
        buildings = enabled;
    }

    public void setMinZoomPreference(float zoom) {
        minZoom = zoom;
        this.zoom = clamp(this.zoom);
    }

    public void setOnCameraIdleListener(zzp listener) {
        idleListener = listener;
    }

    public void setOnCameraMoveStartedListener(zzv listener) {
        moveStartedListener = listener;
    }

    public void setOnCameraMoveListener(zzt listener) {
        moveListener = listener;
    }

    /** Kept only: moves are never cut short in memory. */
    public void setOnCameraMoveCanceledListener(zzr listener) {
        moveCanceledListener = listener;
    }

    public void setOnMarkerClickListener(zzav listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(zzan listener) {
        clickListener = listener;
    }

    /** Kept only: the surface knows no long press. */
    public void setOnMapLongClickListener(zzar listener) {
        longClickListener = listener;
    }

    /** The map is drawn at once: a callback set runs once, on the main thread. */
    public void setOnMapLoadedCallback(zzap callback) {
        loadedCallback = callback;
        if (callback != null) main.post(() -> {
            if (loadedCallback == callback) call(callback::zzb);
        });
    }

    public void setInfoWindowAdapter(com.google.android.gms.maps.internal.zzi adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnInfoWindowClickListener(zzad listener) {
        infoWindowClickListener = listener;
    }

    public void setOnInfoWindowCloseListener(zzaf listener) {
        infoWindowCloseListener = listener;
    }

    // ---- camera

    /** What a CameraUpdate does, given the map it is applied to. */
    public interface Move {
        CameraPosition from(MemoryMap map);
    }

    /** ICameraUpdateFactoryDelegate */
    public static final class CameraUpdates {
        public IObjectWrapper newLatLngZoom(LatLng latLng, float zoom) {
            return ObjectWrapper.wrap((Move) map -> new CameraPosition(latLng, zoom, 0, 0));
        }

        public IObjectWrapper newLatLngBounds(LatLngBounds bounds, int padding) {
            return ObjectWrapper.wrap((Move) map -> map.fit(bounds, padding));
        }

        public IObjectWrapper newLatLngBoundsWithSize(LatLngBounds bounds, int width, int height, int padding) {
            return ObjectWrapper.wrap((Move) map -> map.fit(bounds, width, height, padding));
        }

        public IObjectWrapper zoomTo(float zoom) {
            return ObjectWrapper.wrap((Move) map -> new CameraPosition(map.target, zoom, 0, 0));
        }
    }

    /** The widest zoom that shows bounds inside the padded map, less padding on each side. */
    CameraPosition fit(LatLngBounds bounds, int padding) {
        if (surface == null || surface.getWidth() == 0 || surface.getHeight() == 0) {
            throw new IllegalStateException("Error using newLatLngBounds(LatLngBounds, int): Map size can't be 0. "
                    + "Most likely, layout has not yet occured for the map view.  Either wait until layout has "
                    + "occurred or use newLatLngBounds(LatLngBounds, int, int, int) which allows you to specify "
                    + "the map's dimensions.");
        }
        return fit(bounds, surface.getWidth() - padLeft - padRight, surface.getHeight() - padTop - padBottom, padding);
    }

    /** The widest zoom that shows bounds inside a box of boxWidth x boxHeight, less padding on each side. */
    CameraPosition fit(LatLngBounds bounds, int boxWidth, int boxHeight, int padding) {
        double unit = 256 * density;
        double west = worldX(bounds.southwest.longitude, unit), spanX = worldX(bounds.northeast.longitude, unit) - west;
        if (spanX < 0) spanX += unit;
        double north = worldY(bounds.northeast.latitude, unit), spanY = worldY(bounds.southwest.latitude, unit) - north;
        double width = Math.max(1, boxWidth - 2 * padding);
        double height = Math.max(1, boxHeight - 2 * padding);
        double fitted = Math.min(Math.log(width / spanX), Math.log(height / spanY)) / Math.log(2);
        return new CameraPosition(fromWorld(west + spanX / 2, north + spanY / 2, unit), clamp((float) Math.min(fitted, maxZoom)), 0, 0);
    }

    private float clamp(float zoom) {
        return Math.max(minZoom, Math.min(maxZoom, zoom));
    }

    private void moveStarted(int reason) {
        main.post(() -> {
            if (moveStartedListener != null) call(() -> moveStartedListener.zzb(reason));
            if (moveListener != null) call(() -> moveListener.zzb());
        });
    }

    /** One idle call after the moves of a round, as the service calls it once the camera rests. */
    private void settle() {
        main.removeCallbacks(idle);
        main.post(idle);
    }

    // ---- projection (Web Mercator: the world is 256dp wide at zoom 0)

    static double worldX(double longitude, double size) {
        return (longitude + 180) / 360 * size;
    }

    static double worldY(double latitude, double size) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size;
    }

    static LatLng fromWorld(double x, double y, double size) {
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / size)))), x / size * 360 - 180);
    }

    Snapshot snapshot() {
        int width = surface == null ? 0 : surface.getWidth(), height = surface == null ? 0 : surface.getHeight();
        return new Snapshot(padLeft, padTop, width - padRight, height - padBottom);
    }

    /** IProjectionDelegate: the camera as it was when taken, over the padded part of the surface. */
    public final class Snapshot {
        final double size, targetX, targetY, left, top, right, bottom;

        Snapshot(double left, double top, double right, double bottom) {
            size = 256 * density * Math.pow(2, zoom);
            targetX = worldX(target.longitude, size);
            targetY = worldY(target.latitude, size);
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

        double x(LatLng point) {
            return worldX(point.longitude, size) - targetX + (left + right) / 2;
        }

        double y(LatLng point) {
            return worldY(point.latitude, size) - targetY + (top + bottom) / 2;
        }

        LatLng at(double x, double y) {
            return fromWorld(targetX + x - (left + right) / 2, targetY + y - (top + bottom) / 2, size);
        }

        public IObjectWrapper toScreenLocation(LatLng point) {
            return ObjectWrapper.wrap(new Point((int) Math.round(x(point)), (int) Math.round(y(point))));
        }

        public LatLng fromScreenLocation(IObjectWrapper wrapped) {
            Point point = ObjectWrapper.unwrap(wrapped);
            return at(point.x, point.y);
        }

        public VisibleRegion getVisibleRegion() {
            LatLng nearLeft = at(left, bottom), nearRight = at(right, bottom), farLeft = at(left, top), farRight = at(right, top);
            return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
        }
    }

    // ---- markers, shapes, info windows

    /** BitmapDescriptorFactory's delegate: a descriptor is the bitmap itself. */
    public static final class BitmapDescriptors {
        public IObjectWrapper fromBitmap(Bitmap bitmap) {
            return ObjectWrapper.wrap(bitmap);
        }
    }

    /** A marker (the served Marker's delegate). */
    public final class MemoryMarker {
        /**
         * Only the listed members are answered, and the anchor is fixed when the marker is made;
         * setAnchor, setRotation, setAlpha, setZIndex, setDraggable and the like throw
         * UnsupportedOperationException here, where the library's Marker takes them.
         */
        final zzah remote = remote(zzah.class, this, "zzj", "getPosition", "zzw", "setPosition", "zzo", "remove",
                "zzt", "setIcon", "zzB", "setVisible", "zzI", "isVisible", "zzz", "setTag", "zzi", "getTag",
                "zzD", "showInfoWindow", "zzn", "hideInfoWindow", "zzH", "isInfoWindowShown", "zzA", "setTitle",
                "zzm", "getTitle", "zzy", "setSnippet", "zzl", "getSnippet", "zzE", "sameAs", "zzg", "hash", "zzk", "getId");
        final String id = "m" + nextId++;
        LatLng position;
        Bitmap icon;
        final float anchorU, anchorV;
        String title, snippet;
        boolean visible;
        Object tag;

        MemoryMarker(MarkerOptions options) {
            position = options.getPosition();
            icon = options.getIcon() == null ? null : ObjectWrapper.unwrap(options.getIcon().zza());
            anchorU = options.getAnchorU();
            anchorV = options.getAnchorV();
            title = options.getTitle();
            snippet = options.getSnippet();
            visible = options.isVisible();
        }

        public LatLng getPosition() {
            return position;
        }

        public void setPosition(LatLng position) {
            this.position = position;
            redraw();
        }

        public void remove() {
            markers.remove(this);
            if (shownInfo == this) {
                shownInfo = null;
                infoView = null;
            }
            redraw();
        }

        public void setIcon(IObjectWrapper icon) {
            this.icon = ObjectWrapper.unwrap(icon);
            redraw();
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
            if (!visible && shownInfo == this) closeInfoWindow();
            redraw();
        }

        public boolean isVisible() {
            return visible;
        }

        public void setTag(IObjectWrapper tag) {
            this.tag = ObjectWrapper.unwrap(tag);
        }

        public IObjectWrapper getTag() {
            return ObjectWrapper.wrap(tag);
        }

        public void showInfoWindow() {
            showInfo(this);
        }

        public void hideInfoWindow() {
            if (shownInfo == this) closeInfoWindow();
        }

        public boolean isInfoWindowShown() {
            return shownInfo == this;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setSnippet(String snippet) {
            this.snippet = snippet;
        }

        public String getSnippet() {
            return snippet;
        }

        public boolean sameAs(zzah other) {
            return other == remote;
        }

        public int hash() {
            return id.hashCode();
        }

        public String getId() {
            return id;
        }
    }

    private int nextId;

    /** A circle (options kept for drawing) or a polygon (options null). */
    public final class Shape {
        final CircleOptions circle;
        boolean visible;

        Shape(CircleOptions circle, boolean visible) {
            this.circle = circle;
            this.visible = visible;
        }

        public void remove() {
            shapes.remove(this);
            redraw();
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
            redraw();
        }
    }

    /**
     * Shows marker's info window, closing another one first: the view comes from the
     * InfoWindowAdapter (window, else contents), else the title and snippet; without either the
     * service shows none.
     */
    private void showInfo(MemoryMarker marker) {
        if (!markers.contains(marker) || !marker.visible) return;
        if (shownInfo != null && shownInfo != marker) closeInfoWindow();
        View view = null;
        if (infoWindowAdapter != null) {
            try {
                view = unwrapView(infoWindowAdapter.zzb(marker.remote));
                if (view == null) view = unwrapView(infoWindowAdapter.zzc(marker.remote));
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }
        if (view == null && marker.title != null) {
            TextView text = new TextView(context);
            text.setText(marker.snippet == null ? marker.title : marker.title + "\n" + marker.snippet);
            text.setBackgroundColor(Color.WHITE);
            view = text;
        }
        if (view == null) return;
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        shownInfo = marker;
        infoView = view;
        redraw();
    }

    private static View unwrapView(IObjectWrapper wrapped) {
        return wrapped == null ? null : ObjectWrapper.unwrap(wrapped);
    }

    private void closeInfoWindow() {
        MemoryMarker closed = shownInfo;
        shownInfo = null;
        infoView = null;
        redraw();
        if (infoWindowCloseListener != null) call(() -> infoWindowCloseListener.zzb(closed.remote));
    }

    /** The marker's icon on screen, placed by its anchor (the default pin is 26 x 40 dp). */
    private RectF markerRect(MemoryMarker marker, Snapshot view) {
        float width = marker.icon != null ? marker.icon.getWidth() : 26 * density;
        float height = marker.icon != null ? marker.icon.getHeight() : 40 * density;
        float left = (float) view.x(marker.position) - marker.anchorU * width;
        float top = (float) view.y(marker.position) - marker.anchorV * height;
        return new RectF(left, top, left + width, top + height);
    }

    /** The open info window: centred above its marker. */
    private RectF infoRect(Snapshot view) {
        RectF marker = markerRect(shownInfo, view);
        float left = marker.centerX() - infoView.getWidth() / 2f;
        return new RectF(left, marker.top - infoView.getHeight(), left + infoView.getWidth(), marker.top);
    }

    private void tap(float x, float y) {
        Snapshot view = snapshot();
        if (shownInfo != null && infoRect(view).contains(x, y)) {
            MemoryMarker marker = shownInfo;
            if (infoWindowClickListener != null) call(() -> infoWindowClickListener.zzb(marker.remote));
            return;
        }
        for (int i = markers.size() - 1; i >= 0; i--) {
            MemoryMarker marker = markers.get(i);
            if (marker.visible && markerRect(marker, view).contains(x, y)) {
                boolean consumed;
                try {
                    consumed = markerClickListener != null && markerClickListener.zzb(marker.remote);
                } catch (RemoteException e) {
                    throw new RuntimeRemoteException(e);
                }
                // unconsumed, the service opens the info window and centres the marker
                if (!consumed) {
                    showInfo(marker);
                    target = marker.position;
                    redraw();
                    moveStarted(GoogleMap.OnCameraMoveStartedListener.REASON_API_ANIMATION);
                    settle();
                }
                return;
            }
        }
        if (shownInfo != null) closeInfoWindow();
        if (clickListener != null) call(() -> clickListener.zzb(view.at(x, y)));
    }

    private void redraw() {
        if (surface != null) surface.invalidate();
    }

    /** What the map fragment shows. */
    final class Surface extends View {
        private final int touchSlop;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private float downX, downY, lastX, lastY;
        private boolean moved, dragging;

        Surface(Context context) {
            super(context);
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            setBackgroundColor(0xFFE8ECE4);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Snapshot view = snapshot();
            for (Shape shape : shapes) {
                if (shape.circle == null || !shape.visible) continue;
                LatLng centre = shape.circle.getCenter();
                float radius = (float) (shape.circle.getRadius() * view.size / (EARTH_METRES * Math.cos(Math.toRadians(centre.latitude))));
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(shape.circle.getFillColor());
                canvas.drawCircle((float) view.x(centre), (float) view.y(centre), radius, paint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(shape.circle.getStrokeWidth());
                paint.setColor(shape.circle.getStrokeColor());
                canvas.drawCircle((float) view.x(centre), (float) view.y(centre), radius, paint);
            }
            paint.setStyle(Paint.Style.FILL);
            // Markers are drawn in the order they were added, and MarkerOptions' zIndex, rotation,
            // alpha and flat are never read, unlike the library, which honours them when drawing.
            for (MemoryMarker marker : markers) {
                if (!marker.visible) continue;
                RectF place = markerRect(marker, view);
                if (marker.icon != null) {
                    canvas.drawBitmap(marker.icon, place.left, place.top, null);
                } else {
                    // A marker without an icon is drawn as a red dot at the top of its 26 x 40 dp
                    // box, not as the library's default pin image.
                    paint.setColor(0xFFE53935);
                    canvas.drawCircle(place.centerX(), place.top + place.width() / 2, place.width() / 2, paint);
                }
            }
            if (shownInfo != null) {
                RectF place = infoRect(view);
                canvas.save();
                canvas.translate(place.left, place.top);
                infoView.draw(canvas);
                canvas.restore();
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // The surface takes only one-finger drags and taps: there is no pinch or double-tap
            // zoom, rotation, tilt or long press, all of which the library's map view handles as
            // gestures.
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = lastX = event.getX();
                    downY = lastY = event.getY();
                    moved = dragging = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    moved |= Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop;
                    if (moved && !dragging && switches.getOrDefault("ScrollGestures", true)) {
                        dragging = true;
                        moveStarted(GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE);
                    }
                    if (dragging) {
                        // the map follows the finger: the camera goes the other way
                        Snapshot view = snapshot();
                        target = view.at((view.left + view.right) / 2 - (event.getX() - lastX),
                                (view.top + view.bottom) / 2 - (event.getY() - lastY));
                        lastX = event.getX();
                        lastY = event.getY();
                        invalidate();
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    if (dragging) settle();
                    else if (!moved) tap(event.getX(), event.getY());
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    if (dragging) settle();
                    return true;
                default:
                    return true;
            }
        }
    }

    // ---- the remote interfaces

    private interface RemoteCall {
        void run() throws RemoteException;
    }

    private static void call(RemoteCall call) {
        try {
            call.run();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * type (a served delegate interface) answered by target's public method of the same name and
     * parameters; renames pair the library's shortened names with target's (zzj, getPosition, ...).
     */
    static <T> T remote(Class<T> type, Object target, String... renames) {
        Map<String, String> names = new HashMap<>();
        for (int i = 0; i < renames.length; i += 2) names.put(renames[i], renames[i + 1]);
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) return objectMethod(proxy, method, args, target);
            if (method.getName().equals("asBinder")) return null;
            Method own;
            try {
                own = target.getClass().getMethod(names.getOrDefault(method.getName(), method.getName()), method.getParameterTypes());
            } catch (NoSuchMethodException e) {
                throw new UnsupportedOperationException(type.getSimpleName() + "." + method.getName() + " is not in the maps stand-in");
            }
            try {
                return own.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }));
    }

    private static Object objectMethod(Object proxy, Method method, Object[] args, Object target) {
        switch (method.getName()) {
            case "equals":
                return proxy == args[0];
            case "hashCode":
                return System.identityHashCode(proxy);
            default:
                return "remote " + target;
        }
    }
}
