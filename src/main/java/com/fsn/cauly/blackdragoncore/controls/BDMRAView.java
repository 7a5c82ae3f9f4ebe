/*
 * Hosts a rich-media ad in a WebView and moves it through the LOADING, DEFAULT, HIDDEN, RESIZED
 * and EXPANDED states in response to commands. In ORMMA or MRAID mode, a bridge controller is told
 * of visibility, screen-metric, resize, expand, close and keyboard changes. Resize and expand lift
 * the view out of its parent into an overlay on the activity's content frame, leaving a same-sized
 * wrapper at the old index, and restoreLayout undoes that. Geometry fields hold pixels already
 * multiplied by scale. The context must be an Activity, and setMode must run before loading in a
 * bridge mode so that bridgeController is set.
 */
package com.fsn.cauly.blackdragoncore.controls;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.fsn.cauly.sdk.AdContainer;
import com.fsn.cauly.sdk.AdInfo;
import com.fsn.cauly.blackdragoncore.contents.ContentType;
import com.fsn.cauly.blackdragoncore.utils.DisplayUtils;
import com.fsn.cauly.blackdragoncore.utils.LogLevel;
import com.fsn.cauly.blackdragoncore.utils.Logger2;
import com.fsn.cauly.blackdragoncore.utils.ViewFactory;
import com.fsn.cauly.blackdragoncore.webbridge.BridgeController;
import com.fsn.cauly.blackdragoncore.webbridge.MraidBridgeController;
import com.fsn.cauly.blackdragoncore.webbridge.OrmmaBridge;

import java.lang.ref.WeakReference;

/**
 * Also acts as a global-layout listener so that changes in the content frame's height can be
 * reported to the bridge as keyboard show and hide.
 */
public class BDMRAView extends BaseWebView implements ViewTreeObserver.OnGlobalLayoutListener{


	
	AdInfo adInfo;
	ContentType contentType;
		
	/**
	 * Held weakly, so the handler can be collected; getListener then returns null and
	 * notifications are dropped.
	 */
	private WeakReference listenerRef;
	/**
	 * Cleared on every valid loadUrl, so that onReady's show() call to the listener fires at most
	 * once per load.
	 */
	private boolean listenerNotified;
	
	/**
	 * The percent passed to the constructor, or 100 when that percent is zero or negative.
	 */
	private int scalePercent;
	public Handler handler = new ViewHandler(this);
	/**
	 * The slot of this view in its parent, recorded by prepareParent; the wrapper is put in that
	 * slot, and later this view goes back into it.
	 */
	private int placeholderIndex;
	

	
	/**
	 * The ids are moved on in steps of 100 by prepareParent until they are unused in the view
	 * tree, so that several ad views in one window do not collide.
	 */
	protected int overlayId = 90917;
	protected int wrapperId = 90918;
	
	BridgeType mode = BridgeType.DEFAULT;
	ViewState state = ViewState.LOADING;
	/**
	 * Set to RESIZED when an expand or MRAID resize starts from RESIZED, so that an ORMMA collapse
	 * can return to the resized size.
	 */
	ViewState previousState = ViewState.INVALID;
	
	/**
	 * maxSize is the content frame, maxScreenSize is the display, and defaultPosition is this
	 * view's placement with y measured from the content frame's top. resizedSize and expandedSize
	 * are written by placeView and ORMMA resize.
	 */
	private Dimension maxSize;
	private Dimension maxScreenSize;
	private Dimension defaultPosition;
	private Dimension resizedSize;
	private Dimension expandedSize;
	/**
	 * scalePercent / 100, so 150 gives 1.5. Incoming sizes are multiplied by it, and
	 * getStateDimension divides it back out.
	 */
	private float scale;
	
	BridgeController bridgeController;
	private MediaPlayerView player;
	
	private boolean orientationLocked = false;
	/**
	 * The host's requested orientation, captured in init. It is given back whenever a lock is
	 * released or the view is hidden.
	 */
	private int originalOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
	private int lockedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
	/**
	 * The display rotation seen on the last metrics change, or -1 before the first one. placeView
	 * uses it to tell whether the screen is currently rotated.
	 */
	private int lastOrientation = -1;
	
	/**
	 * Set before resize or expand loads a second URL, so that currentUrl keeps the ad's own URL
	 * and restoreLayout can reload it.
	 */
	private boolean reloadPending = false;
	private String currentUrl;
	
	Bitmap closeIcon;
	
	private boolean keyboardVisible = false;
	private int baseHeight;
	

	/**
	 * The context is cast to Activity in init, so passing any other kind of Context fails there.
	 */
	public BDMRAView(Context context, AdInfo adInfo, int percent, ContentType contentType) {
		super(context);
		
		this.adInfo = adInfo;
		this.contentType = contentType;

		init(percent);
	}
	
	public void setListener(CommandHandler listener) {
		listenerRef = new WeakReference(listener);
	}
	

	/**
	 * Modes other than ORMMA and MRAID leave bridgeController untouched. Every bridge call
	 * elsewhere is guarded by the same mode check. A CloseButtonLoader with request type 1 is
	 * started whatever the mode.
	 */
	public void setMode(BridgeType mode, AdContainer container) {
		this.mode = mode;
		if (this.mode == BridgeType.ORMMA) {
			bridgeController = new OrmmaBridge(this, getContext());
		} else if (this.mode == BridgeType.MRAID) {
			bridgeController = new MraidBridgeController(this, container);
		}		
		CloseButtonLoader loader = new CloseButtonLoader(this);
		loader.setRequestType(1);
		loader.load();
	}
	
	public BridgeType getMRAMode() {
		return this.mode;
	}
	
	/**
	 * Goes through super.loadUrl so that this class's override is skipped, along with its URL
	 * check, bridge initialisation and client reset. Returns true only when a non-null script was
	 * handed over without an exception.
	 */
	public boolean runJavascript(String scrp) {
		boolean result = false;
		if(null!=scrp){
			Logger2.log(LogLevel.Verbose,"IJ: "+scrp);
			try{
				super.loadUrl("javascript:"+scrp);	
				result = true;
			}catch (Exception e){
			}
		}
		return result;
	}
		
	/**
	 * Expects the script text under the "script" key; a missing key makes runJavascript return
	 * false.
	 */
	private void executeScript(Bundle bundle){
		String scrp = bundle.getString("script");
		runJavascript(scrp);
	}

	public Dimension getViewDimension() {
		return getStateDimension(state, true);
	}	

	public Dimension getStateDimension(ViewState tempState) {
		return getStateDimension(tempState, true);
	}

	/**
	 * When currentScale is true, stored pixels are divided by scale and rounded. For example,
	 * width 480 at scale 1.5 gives 320. INVALID, LOADING, states without a case such as HIDDEN,
	 * and a null field all give an all-zero dimension.
	 */
	public Dimension getStateDimension(ViewState Tempstate,
			boolean currentScale) {
		float cScale;
		if (currentScale == true) {
			cScale = scale;
		} else {
			cScale = 1.0f;
		}
		Dimension dimension = new Dimension();
		switch (Tempstate) {
		case INVALID:
			break;
		case LOADING:
			break;
		case DEFAULT:
			if (defaultPosition != null) {
				dimension.x = (float)Math.round(defaultPosition.x / cScale);
				dimension.y = (float)Math.round(defaultPosition.y / cScale);
				dimension.width = (float)Math.round(defaultPosition.width / cScale);
				dimension.height = (float)Math.round(defaultPosition.height / cScale);
				return dimension;
			}
			break;
		case RESIZED:

			if (resizedSize != null) {
				dimension.x = (float)Math.round(resizedSize.x / cScale);
				dimension.y = (float)Math.round(resizedSize.y / cScale);
				dimension.width = (float)Math.round(resizedSize.width / cScale);
				dimension.height = (float)Math.round(resizedSize.height / cScale);
				return dimension;
			}
			break;
		case EXPANDED:
			if (expandedSize != null) {
				dimension.x = (float)Math.round(expandedSize.x / cScale);
				dimension.y = (float)Math.round(expandedSize.y / cScale);
				dimension.width = (float)Math.round(expandedSize.width / cScale);
				dimension.height = (float)Math.round(expandedSize.height / cScale);
				return dimension;
			}
			break;
		case MAX_SCREEN:
			if (maxScreenSize != null) {
				dimension.x = (float)Math.round(maxScreenSize.x / cScale);
				dimension.y = (float)Math.round(maxScreenSize.y / cScale);
				dimension.width = (float)Math.round(maxScreenSize.width / cScale);
				dimension.height = (float)Math.round(maxScreenSize.height / cScale);
				return dimension;
			}
			break;
		case MAX_SIZE:
			if (maxSize != null) {
				dimension.x = (float)Math.round(maxSize.x / cScale);
				dimension.y = (float)Math.round(maxSize.y / cScale);
				dimension.width = (float)Math.round(maxSize.width / cScale);
				dimension.height = (float)Math.round(maxSize.height / cScale);
				return dimension;
			}
			break;
		}
		// Reached only when no case returned early, so every field reads zero.
		dimension.width = 0;
		dimension.height = 0;
		dimension.x = 0;
		dimension.y = 0;
		return dimension;
	}

	/**
	 * Non-banner content is made to fill its FrameLayout parent. Banners keep whatever layout
	 * params they are given.
	 */
	private void init(int percent) {
		setFocusable(false);
		getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		setBackgroundColor(Color.TRANSPARENT);
		
		if (contentType != ContentType.Banner)
		{
			FrameLayout.LayoutParams pp = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			this.setLayoutParams(pp);
		}
		maxSize = new Dimension();
		maxScreenSize = new Dimension();
		defaultPosition = new Dimension();
		resizedSize = new Dimension();
		expandedSize = new Dimension();

		if (percent > 0) {
			scalePercent = percent;
		} else {
			scalePercent = 100;
		}

		scale = scalePercent / 100.0f;
		super.setupWebView(true, false, scalePercent);
		// Captured once, so a lock taken later can always hand back the orientation that was
		// requested before the ad existed.
		originalOrientation = ((Activity)getContext()).getRequestedOrientation();

	}
	
	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		// Visibility is forwarded only in bridge modes, where bridgeController has been set.
		if (this.mode == BridgeType.ORMMA || this.mode == BridgeType.MRAID) {
			this.bridgeController.onVisibilityChanged(visibility);
		}
		
		// While a lock is held, the locked orientation is asked for only while visible, and the host's own
		// orientation comes back while hidden.
		if (this.orientationLocked == true) {
			Activity activity = (Activity)getContext();
			if (activity != null) {
				if (visibility == View.VISIBLE){
					activity.setRequestedOrientation(lockedOrientation);		
				} else {
					activity.setRequestedOrientation(originalOrientation);
				}
			}
		}
		
	}

	/**
	 * Collapses without confirming to the bridge. The second check matters: an ORMMA expand made
	 * from RESIZED collapses to RESIZED first, and only then back to DEFAULT.
	 */
	public void collapseAll() {
		if (this.state == ViewState.EXPANDED) {
			collapse(false);
		}
		if (this.state == ViewState.RESIZED) {
			collapse(false);
		}
		invalidate();
		
	
	}
	
	public void stopMonitors() {
		if (this.mode == BridgeType.ORMMA || this.mode == BridgeType.MRAID) {
			bridgeController.stopAllMonitors();
		}
	}
	

	/**
	 * Collapsing first puts the view back into its original parent before the base class clears
	 * the content.
	 */
	@Override
	public void clearView() {
		
		collapseAll();
		super.clearView();
	}

	/**
	 * With ignored true, the listener is returned only on the first call since the last loadUrl,
	 * and later calls get null. With ignored false, it is returned every time, if it is still
	 * alive.
	 */
	private CommandHandler getListener(boolean ignored) {
		if (ignored == true) {
			if (listenerNotified == true) {
				return null;
			} else {
				listenerNotified = true;
			}
		}
		if (listenerRef == null) {
			return null;
		} else {
			return (CommandHandler) listenerRef.get();
		}
	}
	
	/**
	 * Invalid URLs are dropped silently. A valid one reinitialises the bridge, with audio hardware
	 * only for the "voice" ad type, and installs fresh WebView and chrome clients before loading.
	 */
	@Override
	public void loadUrl(String url) {
		if(URLUtil.isValidUrl(url)) {
			if (this.mode == BridgeType.ORMMA || this.mode == BridgeType.MRAID) {
				
				boolean bUseAudioHw = adInfo.adType.equalsIgnoreCase("voice");
				
				bridgeController.initializeBridge(bUseAudioHw);
			}
			this.listenerNotified = false;
			// A resize or expand that loads its own URL leaves currentUrl alone, so restoreLayout
			// can go back to the original.
			if (reloadPending == false) {
				currentUrl = url;
			}

			this.setWebViewClient(new WebViewClientImpl(this));
			this.setWebChromeClient(new WebChromeClientImpl(this));
			
			super.loadUrl(url);
		}
	}

	public boolean notifyListener(CommandType request) {
		return notifyListener(request, "");
	}

	/**
	 * Returns false when there is no live listener; otherwise it returns the listener's answer.
	 */
	public boolean notifyListener(CommandType request, String param) {
		boolean handled = false;
		CommandHandler listener = getListener(false);
		if (listener != null) {
			handled =  listener.handleCommand(request, param);
		}
		return handled; 
	}

	/**
	 * Runs only once per LOADING phase. Resize and expand call it directly when a command arrives
	 * before the page has reported ready.
	 */
	final void onReady() {
		if (this.state == ViewState.LOADING) {
			this.state = ViewState.DEFAULT;
			
			CommandHandler listener = getListener(true);
			if (listener != null) {
				listener.show();
			}
			notifyListener(CommandType.READY);
		}
	}

	/**
	 * Only HIDDEN moves to DEFAULT here; a call in any other state does nothing.
	 */
	final void show() {
		
		if (this.state == ViewState.HIDDEN) {
			this.state = ViewState.DEFAULT;
			this.setVisibility(View.VISIBLE);
			
			if (this.mode == BridgeType.ORMMA || this.mode == BridgeType.MRAID) {
				bridgeController.confirmShow();
			}
			notifyListener(CommandType.ETC, "show");
			
		}
	}

	/**
	 * Only DEFAULT can be hidden, so a hide while RESIZED or EXPANDED is ignored.
	 */
	final void hide() {
		if (this.state == ViewState.DEFAULT) {
			this.state = ViewState.HIDDEN;
			this.setVisibility(View.INVISIBLE);
			if (this.mode == BridgeType.ORMMA || this.mode == BridgeType.MRAID) {
				bridgeController.confirmHide();
			}
			notifyListener(CommandType.ETC, "hide");
		}
	}

	/**
	 * Only the height is taken from the dimension. Width always fills the parent, and x and y are
	 * not applied. Existing layout params are required.
	 */
	private void applyDimension(Dimension dimension) {
		
		ViewGroup.LayoutParams lp = getLayoutParams();	
		lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		lp.height = dimension.height(); 
		this.setVisibility(View.VISIBLE);
		requestLayout(); // 강제로 다시 로직 태우기 
	}

	/**
	 * Reverses placeView. It detaches this view from the overlay, drops the overlay, puts this
	 * view back where the wrapper stands, then reloads any pending URL and releases an orientation
	 * lock.
	 */
	private void restoreLayout() {

		Activity activity = ((Activity)getContext());
		FrameLayout rootLayout = (FrameLayout)getRootView().findViewById(android.R.id.content);
		// The wrapper is looked up through the decor view first, then through this view's root.
		FrameLayout wrapView=(FrameLayout)activity.getWindow().getDecorView().findViewById(wrapperId);
		if(wrapView==null)
			wrapView = (FrameLayout)getRootView().findViewById(wrapperId);
		FrameLayout overlay = (FrameLayout)getRootView().findViewById(overlayId);				
		if (overlay != null) {
			// An overlay that carries the id but does not hold this view is left in place.
			if(overlay.indexOfChild(this)!= -1) { 
				overlay.removeView(this);
				rootLayout.removeView(overlay);
			}
		}
				
		if (wrapView != null) {
			ViewGroup parent = (ViewGroup) wrapView.getParent();
			if (parent != null) {
				// Adding before removing means placeholderIndex still points at the slot the
				// wrapper took.
				parent.addView(this, placeholderIndex);
				parent.removeView(wrapView);
				parent.invalidate();
			}
		}
		
		// The pending reload waits until this view has a parent again; otherwise it stays pending.
		if (reloadPending == true && this.getParent() != null) {
			reloadPending = false;
			loadUrl(currentUrl);
		}
		
		// The flag is cleared only when the call succeeds, so a platform without the method keeps
		// the lock marked.
		if (this.orientationLocked == true) {
			Activity hostActivity = (Activity)getContext();
			try {
				hostActivity.setRequestedOrientation(originalOrientation);
				orientationLocked = false;
			} catch(NoSuchMethodError e) {
				// Ignored: the orientation stays as it is.
			}
		}
	}

	/**
	 * Non-banners only ask the listener to hide. For banners, explicit true also confirms the
	 * close to the bridge and sends EXPAND_CLOSE or RESIZE_CLOSE, while false collapses silently.
	 */
	private void collapse(boolean explicit) {
		if (contentType != ContentType.Banner) {
			CommandHandler listener = getListener(false);
			if(listener!=null)
				listener.hide();
			
			return;
		}
		switch (this.state) {
		case EXPANDED:
			restoreLayout();
			// Only ORMMA returns from expand to a previous resized size. MRAID always drops back
			// to DEFAULT with the default height.
			if (mode == BridgeType.ORMMA && this.previousState == ViewState.RESIZED) {
				applyDimension(resizedSize);
				this.previousState = ViewState.INVALID;
				this.state = ViewState.RESIZED;
			} else {
				applyDimension(defaultPosition);
				this.state = ViewState.DEFAULT;
			}
			if (explicit==true) {
				if(mode == BridgeType.ORMMA || mode == BridgeType.MRAID) {
					bridgeController.confirmClose(this.state);	
				}
				notifyListener(CommandType.EXPAND_CLOSE);
			}
			break;
		case RESIZED:
			// An MRAID resize moved the view into an overlay. An ORMMA resize only changed its
			// height in place, so only MRAID needs the layout restored.
			if(mode==BridgeType.MRAID) {
				restoreLayout();
			}
			applyDimension(defaultPosition);
			this.state = ViewState.DEFAULT;
			if (explicit==true) {
				if(mode == BridgeType.ORMMA || mode == BridgeType.MRAID) {
					bridgeController.confirmClose(this.state);
				}	
				notifyListener(CommandType.RESIZE_CLOSE);
			}
			break;
		case LOADING:
			break;
		case DEFAULT:
			break;
		default:
			break;
		}
		
		// For banners, the listener is asked to hide whatever the state was, even when nothing
		// collapsed.
		if (contentType == ContentType.Banner) {
			CommandHandler listener = getListener(false);
			if (listener != null) {
				listener.hide();
			}
		}
	}

	/**
	 * Banners only. ORMMA resizes in place, where width 320 at scale 1.5 becomes 480 pixels, while
	 * MRAID places the view in an overlay at an offset from its default position.
	 */
	private void resize(Bundle bundle) {
		if (contentType != ContentType.Banner) {
			return;
		}
		if (mode == BridgeType.ORMMA) {
			int width=bundle.getInt("width");
			int height=bundle.getInt("height");
			// EXPANDED, HIDDEN and LOADING ignore an ORMMA resize.
			switch (this.state) {
			case EXPANDED:
				break;
			case RESIZED:
			case DEFAULT:
				resizedSize.width = Math.round(width * scale);
				resizedSize.height = Math.round(height * scale);
				applyDimension(resizedSize);
				this.state = ViewState.RESIZED;
				bridgeController.confirmResize();
				notifyListener(CommandType.RESIZE);					
				break;
			case HIDDEN:
				break;
			case LOADING:
				break;
			default:
				return;
			}
		} else if (this.mode == BridgeType.MRAID) {
			String url=bundle.getString("url");		
			ResizeProperties resizeProperties = (ResizeProperties)bundle.getParcelable("properties");
			
			boolean allow = false;
			switch (this.state) {
			case EXPANDED:
				break;
			case RESIZED:
				allow = true;
				break;
			case DEFAULT:
				allow = true;
				break;
			case HIDDEN:
				break;
			case LOADING:
				// A resize that arrives while loading first promotes the view to DEFAULT through
				// onReady, which also fires READY.
				onReady();
				allow = true;
				break;
			default:
				break;
			}
			if (allow == false) 
				return;
					
			// The pending flag must be set before loadUrl, so that currentUrl keeps the original
			// URL.
			if(URLUtil.isValidUrl(url)) {
				reloadPending = true;
				loadUrl(url);
			}
			
			Dimension position = new Dimension();
			// Offsets are relative to the current default position. For example, offsetX 10 at
			// scale 2 with default x 40 gives x 60.
			position.x = Math.round(resizeProperties.offsetX * scale) + defaultPosition.x;
			position.y = Math.round(resizeProperties.offsetY * scale) + defaultPosition.y;
			position.width = Math.round(resizeProperties.width * scale);
			position.height = Math.round(resizeProperties.height * scale);
			if (resizeProperties.allowOffscreen == false) {
				if (position.x < 0) {
					position.x = 0;
				}
				if (position.y < 0) {
					position.y = 0;
				}
			}
			// The width fills the overlay and the height follows the requested size; placeView
			// supplies the margins.
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, position.height());

			FrameLayout overlay = placeView(resizeProperties.allowOffscreen, position, params, false, null);
			if (overlay != null) { // 성공
				// Resizing again from RESIZED is recorded in previousState before the state is
				// set.
				if (this.state == ViewState.RESIZED) {
					this.previousState = ViewState.RESIZED;
				}
				this.state = ViewState.RESIZED;
				bridgeController.confirmResize();
				notifyListener(CommandType.RESIZE);
			} else {	// 실패..	
				// The view could not be placed yet; try again later.
				new Handler().postDelayed(new ResizeRetryRunnable(this, resizeProperties, position, params), 1000);
			}
		}
	}
	

	/**
	 * Returns the overlay, or null when there is no content frame, a requested portrait lock is
	 * not possible, prepareParent refuses, the view is not shown, or an exception occurs. On
	 * success, it stores the clamped margins and the requested size in expandedSize or
	 * resizedSize.
	 */
	final FrameLayout placeView(boolean allowOffscreen, Dimension dimension, FrameLayout.LayoutParams params, boolean expand, ExpandProperties properties) {

		FrameLayout result = null;
		FrameLayout rootLayout = (FrameLayout)getRootView().findViewById(android.R.id.content);
		if (rootLayout != null) {
			int h = rootLayout.getHeight();
			int w = rootLayout.getWidth();
			int sdk_version = Build.VERSION.SDK_INT;

			// Below API level 11, the first child of the content frame is measured instead, when
			// its height differs.
			if (sdk_version < 11) {

				View contentView = rootLayout.getChildAt(0);
				if (contentView != null) {

					if (h != contentView.getHeight()) {
						h = contentView.getHeight();
						w = contentView.getWidth();
					}
				}
			}

			// Only expand passes properties, so only an expand can lock the orientation, and the
			// lock is always portrait.
			if (properties != null && properties.lockOrientation == true) {
				if (DisplayUtils.isRotationHandled(this.getContext(), ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) == true) {
					try {
						((Activity) this.getContext()).setRequestedOrientation(
								ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
						this.orientationLocked = true;
						this.lockedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
						if (this.lastOrientation == Surface.ROTATION_90 || this.lastOrientation == Surface.ROTATION_270) {
							Point size = DisplayUtils.getScreenSize(this.getContext());
							// While the activity is still rotated, the content height is rebuilt
							// for portrait by removing the same system-bar difference: with a
							// screen of 1280x720 and content height 672, h becomes 1280 - (720 -
							// 672) = 1232.
							h = size.x - (size.y - h);
							w = size.y;
						}
					} catch (NoSuchMethodError e) {
						// Ignored: the orientation stays as it is.
					}
				} else {
					Logger2.log(LogLevel.Verbose, "can't expand");
					return result;

				}
			}

			// With offscreen placement refused, margins are pulled back into the frame. For
			// example, h 1232, y 1000 and height 400 give topMargin 832, and any negative result
			// becomes 0.
			params.gravity = Gravity.TOP;
			params.topMargin = dimension.y();
			params.leftMargin = dimension.x();
			if (allowOffscreen == false) {
				if (dimension.y + dimension.height > h) {
					params.topMargin = h - dimension.height();
					if (params.topMargin < 0) {
						params.topMargin = 0;
					}
				}
				if (dimension.x + dimension.width > w) {
					params.leftMargin = w - dimension.width();
					if (params.leftMargin < 0) {
						params.leftMargin = 0;
					}
				}
			}
		
			ViewGroup parent = (ViewGroup) this.getParent();
			
			
				
			// Also records placeholderIndex, which the wrapper insertion below depends on.
			if (prepareParent(parent) == false)
				return result;
			
			
			// A view that is not shown is not moved, so the caller schedules a retry.
			if(!this.isShown())
				return result;
			
			try {
				
				ViewGroup.LayoutParams lp;
				// An MRAID resized view reuses its overlay and only takes the new margins. Any
				// other case swaps in a wrapper of the same size so the host layout keeps its
				// space.
				if (this.state == ViewState.RESIZED && mode == BridgeType.MRAID) {
					result = (FrameLayout) getRootView().findViewById(overlayId);
					if (result != null) {
						this.setLayoutParams(params);
					}
				} else {
					// Creating the wrapper view.
					FrameLayout wrapper = new FrameLayout(this.getContext());
					wrapper.setId(wrapperId);
					// The wrapper takes this view's current size, so the host layout does not
					// shift.
					lp = new ViewGroup.LayoutParams(this.getWidth(), this.getHeight());
					// The wrapper is inserted before this view is removed, so both share
					// placeholderIndex.
					parent.addView(wrapper, placeholderIndex, lp);
					parent.removeView(this);
					
					// overlay 생성
					result = new FrameLayout(this.getContext());
					result.setId(overlayId);
					
					// Creating the background view.
					int backgroundColor = 0x00000000;
					if (properties != null && properties.isModal == true) {
						result.setOnTouchListener(new ModalTouchListener(this));
						if (properties.useBackground == true) {
							// Opacity scales to 0–255 and fills the top byte. For example, 0.5
							// gives 127, or 0x7F000000, which is then OR'd with the colour.
							int alpha = (int)(255 * properties.backgroundOpacity);
							backgroundColor = alpha * 0x1000000 | properties.backgroundColor;
						}
					}
					result.setBackgroundColor(backgroundColor);

					// Adding the WebView to the overlay window.
					result.addView(this, params);

					// Adding the close button to the overlay window.
					if (properties != null && properties.useCustomClose == false) 
					{
						FrameLayout.LayoutParams closeParams =
								new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT);
						// The close button sits in the overlay's top-right corner with a 7 dp
						// margin on the top and right.
						int padding = DisplayUtils.dpToPx(getContext(), 7.0f);
						closeParams.setMargins(0, padding, padding, 0);
						ImageButton btnView = ViewFactory.createImageButton(this.getContext(), closeIcon, closeParams);
						btnView.setOnClickListener(new CloseClickListener(this));
						result.addView(btnView);
					}
					
					// Adding the overlay to the content window.
					ViewGroup.LayoutParams contentLayoutParams =
							new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
					rootLayout.addView(result, contentLayoutParams);
				}

				// Stores the clamped margins, not the requested x and y, so getStateDimension
				// reports where the view really went.
				if (expand == true) {

					expandedSize.x = params.leftMargin;
					expandedSize.y = params.topMargin;		
					expandedSize.width = dimension.width;
					expandedSize.height = dimension.height;

				} else {
					resizedSize.x = params.leftMargin;
					resizedSize.y = params.topMargin;
					resizedSize.width = dimension.width;
					resizedSize.height = dimension.height;
				}
			} catch (Exception e) {
				result = null;
			}
		}
		return result;
	}

	/**
	 * If this view is not among the children, the index ends at childCount. Ids are moved only
	 * from DEFAULT: for example, 90918 becomes 91018 when taken. When either id would pass 100000,
	 * the placement is refused.
	 */
	private boolean prepareParent(ViewGroup parent) {
		boolean canProceed = false;
		if (parent != null) {
			// Finding the placeholder index for the webview.
			int childCount = parent.getChildCount();
			int index = 0;
			for (index = 0; index < childCount; index++) {
				if (parent.getChildAt(index) == this) {
					break;
				}
			}
			placeholderIndex = index;
			canProceed = true;
			// Move the ids on until they are not used in the view tree yet.
			if (this.state == ViewState.DEFAULT) {
				do {
					if (getRootView().findViewById(wrapperId) == null) break;
					wrapperId += 100;
					if(wrapperId > 100000) {
						canProceed = false;
						break;
					}
				} while(true);
				if(canProceed==true)
					do {
						if (getRootView().findViewById(overlayId) == null) break;
						overlayId += 100;
						if(overlayId > 100000) {
							canProceed = false;
							break;
						}
					} while(true);
			}
		}
		return canProceed;
	}

	/**
	 * Banners only. The properties may be null, which means no orientation lock, no built-in close
	 * button and no modal background.
	 */
	private void expand(Bundle bundle) {

		if (contentType != ContentType.Banner) {
			return;
		}
		
		Dimension d = (Dimension)bundle.getParcelable("dimension");
		String url=bundle.getString("url");
		ExpandProperties properties=(ExpandProperties)bundle.getParcelable("properties");
		int expandWidth;
		int expandHeight;
		boolean allow = false;
		switch (this.state) {
		case EXPANDED:
			break;
		case HIDDEN:
			break;
		case LOADING:
			onReady();
			allow = true;
			break;
		case DEFAULT:
		case RESIZED:
			allow = true;
			break;
		default:
			break;
		}
		if (allow == false) {
			return;
		}

		if(URLUtil.isValidUrl(url)) {
			reloadPending = true;
			loadUrl(url);
		}

		// The parcelled dimension is scaled in place, and the same object goes to placeView and to
		// any retry.
		d.x = Math.round(d.x * scale);
		d.y = Math.round(d.y * scale);
		d.width = Math.round(d.width * scale);
		d.height = Math.round(d.height * scale);
		// MRAID fills the overlay; ORMMA keeps the requested height with full width.
		if (mode == BridgeType.MRAID) {
			expandWidth = ViewGroup.LayoutParams.MATCH_PARENT;
			expandHeight = ViewGroup.LayoutParams.MATCH_PARENT;
		} else {
			expandWidth = ViewGroup.LayoutParams.MATCH_PARENT;
			expandHeight = d.height();
		}
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(expandWidth, expandHeight);

		
		// Expansion never allows offscreen placement, so margins are always clamped to the content
		// frame.
		FrameLayout overlay = placeView(false, d, params, true, properties);
		if (overlay != null) {			
			// In DEFAULT mode there is no bridge, so the state changes without confirmation.
			if (mode == BridgeType.ORMMA || mode == BridgeType.MRAID) {
				if(this.state == ViewState.RESIZED) {
					this.previousState = ViewState.RESIZED;
				}
				this.state = ViewState.EXPANDED;
				bridgeController.confirmExpand();				
			} else {
				this.state = ViewState.EXPANDED;
			}
			notifyListener(CommandType.EXPAND);
			
		} else { //팽창실패..
			// The view could not be placed yet; try again later.
			new Handler().postDelayed(new ExpandRetryRunnable(this, d, params, properties), 1000);
		}
	}

	/**
	 * Both forced values are gated on the portrait rotation check. An unknown value clears the
	 * lock flag without changing the requested orientation, and alloworient false leaves any
	 * existing lock untouched.
	 */
	private void setOrientation(Bundle bundle) {
		Boolean allowOrientationChange=bundle.getBoolean("alloworient");
		String forcedOrientation=bundle.getString("forceorient");
		if (allowOrientationChange == true) {

			if (DisplayUtils.isRotationHandled(this.getContext(), ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) == false) {
				Logger2.log(LogLevel.Verbose, "can't expand");
				return;
			}
			Activity hostActivity = (Activity)getContext();
			this.orientationLocked = true;

			if (forcedOrientation.equals("landscape")) {
				this.lockedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
				hostActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
			else if (forcedOrientation.equals("portrait")) {
				this.lockedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
				hostActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
			else{
				this.orientationLocked = false;
			}
		}
		return;
	}

	/**
	 * Releases the previous player, so at most one player created here is active at a time.
	 */
	private MediaPlayerView getPlayer() {
		if (player != null) {
			player.release();
		}
		player = new MediaPlayerView(getContext());
		return player;
	}

	/**
	 * The audio player is added at 1x1 pixel to this view's parent, so the view must be attached.
	 */
	private void playAudio(Bundle bundle) {
		
		String url=bundle.getString("url");
		PlayerProperties  properties=(PlayerProperties )bundle.getParcelable("properties");
		notifyListener(CommandType.PLAY_AUDIO, url);				

		MediaPlayerView mediaPlayer = getPlayer();
		mediaPlayer.setPlayData(properties, url);
		mediaPlayer.setLayoutParams(new ViewGroup.LayoutParams(1, 1));
		ViewGroup parent = (ViewGroup) this.getParent();
		parent.addView(mediaPlayer);
		mediaPlayer.playAudio();
		return;
	}

	/**
	 * The video sits in a new full-screen overlay that uses the same overlayId as the resize and
	 * expand overlay, and this view is made invisible while it plays.
	 */
	final void playVideo(Bundle bundle) {
		String url=bundle.getString("url");
		Dimension dimension=(Dimension)bundle.getParcelable("dimension");
		PlayerProperties properties=(PlayerProperties)bundle.getParcelable("properties");
		
		notifyListener(CommandType.PLAY_VIDEO, url);
		
		MediaPlayerView mediaPlayer = getPlayer();
		mediaPlayer.setPlayData(properties, url);
		
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(dimension.width(), dimension.height());
		lp.topMargin = dimension.y();
		lp.leftMargin = dimension.x();
		mediaPlayer.setLayoutParams(lp);
		
		FrameLayout overlay = new FrameLayout(this.getContext());
		overlay.setOnTouchListener(new PlayerTouchListener(this));
		overlay.setId(overlayId);
		overlay.setPadding(dimension.x(), dimension.y(), 0, 0); // 동영상의 위치..
		FrameLayout rootLayout = (FrameLayout)getRootView().findViewById(android.R.id.content);
		FrameLayout.LayoutParams contentLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);		
	    rootLayout.addView(overlay, contentLayoutParams);
	    overlay.addView(mediaPlayer);
	    this.setVisibility(View.INVISIBLE);		    
	    mediaPlayer.setListener(new PlayerListener(this));
	    mediaPlayer.playVideo();
		return;
	}
	
	/**
	 * The service name travels under the "url" key and its arguments under "extras".
	 */
	final void fireCustomEvent(Bundle bundle)
	{
		String serviceName=bundle.getString("url");
		String rawArgs = bundle.getString("extras");
		
		CommandHandler listener = getListener(false);
		if (listener != null) {
			listener.submitRequest(serviceName, rawArgs);
		}
	}
	
	/**
	 * Measures where the ad sits. When it is expanded or resized, the wrapper is measured instead
	 * of this view, so the default position stays that of the original slot. The bridge is told
	 * only when the position, size or rotation actually changed.
	 */
	private void updateScreenMetrics() {
		FrameLayout ff = (FrameLayout)getRootView().findViewById(android.R.id.content);
		if (ff == null) {
			return;
		}
		
		Activity activity = (Activity)getContext();
		int x = 0;
		int y = 0;
		int width = 0;
		int height = 0;
		if (this.state == ViewState.EXPANDED || this.state == ViewState.RESIZED) {			
			FrameLayout wrapView = (FrameLayout)activity.getWindow().getDecorView().findViewById(wrapperId);
			if(wrapView==null)
				wrapView = (FrameLayout)getRootView().findViewById(wrapperId);
			if (wrapView != null) {
				int[] location=new int[2];
				wrapView.getLocationOnScreen(location);
				x=location[0];	
				y=location[1];
				// Made relative to the content frame. For example, screen y 300 with content top
				// 75 gives 225, and negative values become 0.
				y -= ff.getTop();
				if (y < 0) {
					y = 0;
				}
				width = wrapView.getWidth();
				height = wrapView.getHeight();
			}			
		} else {
			int[] location=new int[2];
			getLocationOnScreen(location);
			x=location[0];	
			y=location[1];
			y -= ff.getTop();
			if (y < 0) {
				y = 0;
			}
			width = this.getWidth();
			height = this.getHeight();
		}


		// A view not yet laid out reports zero, and nothing is recorded until it has a real size.
		if (width == 0 || height == 0) {
			return;
		}
	
		int orientation = -1;
		Activity activityObj = ((Activity)this.getContext());
		if ( activityObj != null ) {
			WindowManager ww = (WindowManager) activityObj.getSystemService(Context.WINDOW_SERVICE);
			Display defaultDisplay = ww.getDefaultDisplay();
			if ( defaultDisplay != null ) {
				// Display.getOrientation returns the rotation, which placeView compares against
				// Surface.ROTATION_90 and ROTATION_270.
				orientation = defaultDisplay.getOrientation();
			}
		}

		if (defaultPosition.x != x || defaultPosition.y != y ||
				defaultPosition.width != width || defaultPosition.height != height ||
				lastOrientation != orientation) {

			defaultPosition.x = x;
			defaultPosition.y = y;
			defaultPosition.width = width;
			defaultPosition.height = height;

			maxSize.y = maxSize.x = 0;
			maxSize.width = ff.getWidth();
			maxSize.height = ff.getHeight();
			int sdk_version = Build.VERSION.SDK_INT;
			if (sdk_version < 11) {
				View contentView = ff.getChildAt(0);
				if (contentView != null) {
					if (maxSize.height != contentView.getHeight()) {
						maxSize.height = contentView.getHeight();
						maxSize.width = contentView.getWidth();
					}
				}
			}

			Point size = DisplayUtils.getScreenSize(this.getContext());
			maxScreenSize.x = maxScreenSize.y =0;
			maxScreenSize.width = size.x;
			maxScreenSize.height = size.y;

			lastOrientation = orientation;
			
			if(mode == BridgeType.ORMMA || mode == BridgeType.MRAID) {
				bridgeController.confirmScreenChange();	
			}
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Exceptions from measuring are swallowed, so a size change never propagates an error.
		try {
			super.onSizeChanged(w, h, oldw, oldh);
			updateScreenMetrics();
		} catch(Exception e) {
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Runs on every draw; the change check in updateScreenMetrics keeps the bridge from being
		// told again when nothing has moved.
		updateScreenMetrics();
	}

	@Override
	public void onGlobalLayout() {
		View rootView = getRootView().findViewById(android.R.id.content);
		if(rootView==null)
			return;
		int h = rootView.getHeight();
		// The keyboard counts as visible while the content height differs from baseHeight, and the
		// bridge hears only the transitions.
		if (this.baseHeight >= 0) {
			boolean shouldNotify = false;
			if (this.keyboardVisible == false && this.baseHeight != h) {
				this.keyboardVisible = true;
				shouldNotify = true;
			} else if (this.keyboardVisible == true && this.baseHeight == h) {
				this.keyboardVisible = false;
				shouldNotify = true;
			}
			if (shouldNotify == true) {
				if(mode == BridgeType.ORMMA || mode == BridgeType.MRAID) 
					bridgeController.onKeyboardChange(this.keyboardVisible);
			}
		} else {
			this.baseHeight = h;
		}
	}

	/**
	 * Banners report "inline"; every other content type reports "interstitial".
	 */
	public String getContainerType() {
		if(contentType != ContentType.Banner)
			return "interstitial";
			
		return "inline";
	}
	
	/**
	 * The grandparent must be a RelativeLayout, or the cast throws. The button goes in its
	 * top-right corner with a 7 dp margin.
	 */
	public void addCloseButton() {
		RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		closeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		int padding = DisplayUtils.dpToPx(getContext(), 7.0f);
		closeParams.setMargins(0, padding, padding, 0);
		ImageButton btnView = ViewFactory.createImageButton(this.getContext(), closeIcon, closeParams);
		btnView.setOnClickListener(new CloseButtonClickListener(this));
		((RelativeLayout)this.getParent().getParent()).addView(btnView);
	}
	

}
