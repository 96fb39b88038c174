/*
 * Builds the settings screen and wires its rows to small listener and handler classes in this
 * package, which read and write its package-private fields or call its static helpers. Note
 * removal and logout go through the loader, whose replies come back to resultHandler. Syncing
 * reports to SettingSyncListener, and version checks run on the thread pool and report to
 * SettingUpdateHandler. setCallback must run before onCreateView, because onCreateView refreshes
 * the clocks through the data manager; the refresh methods need the views it looks up. Device
 * notes are read from shared preferences when the view is created and written back on every pause.
 */
package com.bratevel.health.bp.manager.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.bratevel.health.bp.dialog.ConfirmDialog;
import com.bratevel.health.bp.dialog.PromptDialog;
import com.bratevel.health.bp.dialog.TipDialog;
import com.bratevel.health.bp.manager.bean.UserBean;
import com.bratevel.health.bp.manager.clock.ClockHolder;
import com.bratevel.health.bp.manager.clock.ClockManager;
import com.bratevel.health.bp.manager.crypto.CryptoUtils;
import com.bratevel.health.bp.manager.log.LogUtils;
import com.bratevel.health.bp.manager.util.AppUtils;
import com.bratevel.health.bp.manager.util.CacheCalculator;
import com.bratevel.health.bp.manager.util.NetworkUtils;
import com.bratevel.health.bp.manager.manager.DataManager;
import com.bratevel.health.bp.manager.manager.LoadingHelper;
import com.bratevel.health.bp.manager.manager.SyncManager;
import com.bratevel.health.bp.manager.thread.ThreadPool;
import com.bratevel.health.bp.manager.updateversion.UpdateChecker;
import com.bratevel.health.bp.manager.view.MyBlodTextView;
import com.bratevel.health.bp.manager.view.MyNormalTextView;
import com.bratevel.health.bp.manager.view.NoteActionListener;
import com.bratevel.health.bp.manager.view.OverlayViewClock;
import com.bratevel.health.bp.manager.view.OverlayViewDevice;
import com.bratevel.health.bp.managerforEhealth.R;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 设置界面
 * 
 */
public class SettingFragment extends Fragment implements NoteActionListener {

	
	String downloadUrl = "http://www.health-app.example/index.php/Download/";
	/**
	 * Built on the first logout request and reused after that.
	 */
	ConfirmDialog logoutDialog;
	/**
	 * Device notes in display order, or null until some are loaded or added. On pause they are
	 * saved as one comma-joined string.
	 */
	ArrayList notes;
	PromptDialog noteDialog;
	SettingCallback callback;
	TipDialog tipDialog;
	View settingView;
	/**
	 * The current user, or null when logged out. It is re-read on each resume and cleared by the
	 * logout reply.
	 */
	UserBean user;
	/**
	 * Taken from the callback in setCallback, so refreshClocks fails if setCallback has not run.
	 */
	DataManager dataManager;
	/**
	 * Built on the first version check and reused for later checks.
	 */
	UpdateChecker updateChecker;
	/**
	 * Created in onCreateView. It shows and hides the loading indicator and runs note removal and
	 * logout.
	 */
	LoadingHelper loader;
	private SyncManager syncManager;
	OverlayViewDevice noteView;
	
	private LinearLayout addNoteLayout;
	private ToggleButton unitSwitch;//血压单位开关
	private MyNormalTextView loginTv;//登录状态
	private MyNormalTextView syncDataTv;//同步数据
	private MyNormalTextView userNameTv;//登录用户名
	private MyNormalTextView deviceTv; //绑定的设备
	private MyNormalTextView joinFamilyTv;
	private RelativeLayout productInfoLayout;//产品信息
	private RelativeLayout clearCacheLayout;//清理缓存
	private RelativeLayout userHelpLayout;//用户帮助
	private RelativeLayout bpKnowledgeLayout;
	private RelativeLayout feedbackLayout;//意见反馈
	private RelativeLayout aboutUsLayout;//关于我们
	private RelativeLayout checkVersionLayout;//检查版本
	private RelativeLayout shareAppLayout;//分享应用
	private MyBlodTextView versionTv;//版本号
	private MyBlodTextView cacheSizeTv;//缓存大小
	CacheCalculator cacheCalculator;
	File cacheDir;
	private OverlayViewClock clockView;
	private LinearLayout addClockLayout;
	private ArrayList clocks;
	String deviceName;
	 
    /**
     * Created along with the fragment, so it handles messages on the looper of the thread that
     * constructs the fragment. It receives the loader's note removal (1) and logout (2) replies.
     */
    private Handler resultHandler = new SettingFragmentHandler(this);

    //启动数据同步
    private void startSync(long lastSyncTime) {
        // The indicator is shown before the sync starts; SettingSyncListener hides it on success
        // or failure.
        loader.showLoading(noteView);
        syncManager.sync(lastSyncTime);
    }

    /**
     * Gives other classes in this package a way to call the private startSync.
     */
    static void requestSync(SettingFragment fragment, long lastSyncTime) {
        fragment.startSync(lastSyncTime);
    }
	
	/**
	 * 更新缓存大小
	 */
    Handler cacheHandler = new SettingCacheHandler(this);
    /**
     * Writes fixed placeholder text. onCreateView replaces it with the measured size right after
     * calling this, unless measuring fails.
     */
    final void updateCacheSize() {
        cacheSizeTv.setText("0 k");
    }

    //弹出退出登录的确认框
    static void showLogoutDialog(SettingFragment fragment) {
        // The dialog, its confirm listener and its message are set up once; later calls only show
        // it again.
        if (fragment.logoutDialog == null) {
            fragment.logoutDialog = new ConfirmDialog(fragment.getActivity());
            fragment.logoutDialog.setCallback(new LogoutConfirmListener(fragment));
            fragment.logoutDialog.setMessage(fragment.getResources().getString(R.string.pw_logout_info));
        }
        fragment.logoutDialog.showDialog();
    }

    static void shareApp(SettingFragment fragment) {
        AppUtils.shareApp(fragment.getActivity());
    }

    //检查版本更新
    static void checkVersion(SettingFragment fragment) {
        // The checker reports to a SettingUpdateHandler, which hides the loading indicator shown
        // below. Each call submits the same checker instance to the thread pool again.
        if (fragment.updateChecker == null) {
            fragment.updateChecker = new UpdateChecker(fragment.getActivity(), new SettingUpdateHandler(fragment));
        }
        fragment.loader.showLoading(fragment.noteView);
        ThreadPool.execute(fragment.updateChecker);
    }

	/**
	 * 刷新闹钟
	 */
	public final void refreshClocks() {
		clocks = dataManager.getClocks();
		clockView.setClocks(clocks);
		// Only more than two clocks hides the add row: with 3 clocks it is GONE, and with 2 it is
		// VISIBLE.
		if (clocks.size() > 2) {
			addClockLayout.setVisibility(View.GONE);		
		} else {
			addClockLayout.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 设置所绑定的设备
	 * @param deviceName
	 */
	public final void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}
	
	public final void setCallback(SettingCallback callback) {
		this.callback = callback;
		dataManager = callback.getDataManager();
	}
	
	/**
	 * 刷新数据
	 */
	public final void refreshNotes() {
		noteView.setNotes(notes);
		// The add row shows while there are fewer than three notes or none at all: 2 notes leave
		// it VISIBLE, and 3 set it GONE.
		if (notes == null || notes.size() < 3) {
			addNoteLayout.setVisibility(View.VISIBLE);
		} else {
			addNoteLayout.setVisibility(View.GONE);
		}
	}
	 
	 @Override
		public final void onNoteSelected(String note) {
			 // The loader's reply comes back as message 1 to resultHandler, which removes the note
			 // from the list only when the status is 1.
			 loader.showLoading(noteView);
			 loader.removeNote(note); 
		}
	 
	public final void addNote(String note) {
		// A null note is ignored. The list is created on the first add, and duplicate notes are
		// kept.
		if (note != null) {
			if (notes == null) {
				notes = new ArrayList();
			}
			notes.add(note);
			refreshNotes();
		}
	}
	
	//判断用户的登录状态
	public final void refreshLoginState() {
		user = NetworkUtils.getCurrentUser(getActivity());
		if (user != null) {
			loginTv.setText(getResources().getString(R.string.ft_logout_account));
			syncDataTv.setVisibility(View.VISIBLE);
			joinFamilyTv.setVisibility(View.VISIBLE);
			// A null nickname falls back to the account name.
			String userName = user.getNickname() == null ? user.getAccount() : user.getNickname();
			userNameTv.setText(userName);
			loginTv.setBackgroundColor(getResources().getColor(R.color.lightgray_bg_color));
            long lastSyncTime = NetworkUtils.getLoginTime(getActivity());
            // While the stored login time is 0, every call here starts a sync from time 0, because
            // this method never updates that time.
            if (lastSyncTime == 0) {
                startSync(lastSyncTime);
            }
		} else {
			loginTv.setText(getResources().getString(R.string.login_login));
			userNameTv.setText(getResources().getString(R.string.ft_setting_backup_servce));
			syncDataTv.setVisibility(View.GONE);
			joinFamilyTv.setVisibility(View.GONE);
			loginTv.setBackgroundColor(getResources().getColor(R.color.green_bg_color));
		}
	}
	
	/**
	 * Needs a logged-in user. Four values are encrypted one by one and each is trimmed: the
	 * current time in seconds, the server id, the version and the nickname. They are joined with
	 * slashes, Base64-encoded without line breaks, and put in the u query parameter.
	 */
	public final String buildJoinFamilyUrl() {
		StringBuilder builder = new StringBuilder();
		LogUtils.debug("mg", "bean:"+CryptoUtils.encrypt(user.getServerId())+"==>"+user.getServerId());
		builder.append(CryptoUtils.encrypt(String.valueOf(System.currentTimeMillis() / 1000)).trim()).append("/")
			.append(CryptoUtils.encrypt(user.getServerId()).trim()).append("/")
			.append(CryptoUtils.encrypt(String.valueOf(user.getVersion())).trim()).append("/")
			.append(CryptoUtils.encrypt(user.getNickname()).trim());
		
	String par = builder.toString();
	LogUtils.debug("mg", "pa:"+par);
		StringBuilder url = new StringBuilder();
		url.append("http://www.health-app.example/joinfamily/?u=")
			.append(Base64.encodeToString(par.getBytes(), Base64.NO_WRAP));
		return url.toString();
	}
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
	
		// Inflating with no parent means the root layout parameters of the layout file are not
		// resolved against the container.
		settingView = inflater.inflate(R.layout.fragment_setting, null);
		// The loader posts its results to resultHandler.
		loader = new LoadingHelper(getActivity(), resultHandler);
		
		unitSwitch = settingView.findViewById(R.id.ft_setting_switch_unit);
		loginTv = settingView.findViewById(R.id.ft_setting_show_login_tv);
		syncDataTv = settingView.findViewById(R.id.ft_setting_synchro_data);
		joinFamilyTv = settingView.findViewById(R.id.ft_setting_join_family);
		userNameTv = settingView.findViewById(R.id.ft_setting_show_name);
		addClockLayout = settingView.findViewById(R.id.ft_setting_add_clock_ll);
		clockView = settingView.findViewById(R.id.ft_setting_show_clock_view);
		deviceTv = settingView.findViewById(R.id.ft_seting_device_tv);
		addNoteLayout = settingView.findViewById(R.id.ft_setting_add_note_ll);
		noteView = settingView.findViewById(R.id.ft_setting_show_note_view);		
		// The switch is checked exactly when isMetric is false. The change listener is attached
		// only after this, so the first setChecked does not write the preference.
		if (NetworkUtils.isMetric(getActivity())) {
			unitSwitch.setChecked(false);
		} else {
			unitSwitch.setChecked(true);
		}
		unitSwitch.setOnCheckedChangeListener(new UnitSwitchListener(this));
		
		cacheSizeTv = settingView.findViewById(R.id.ft_setting_clear_cache_tv);
		bpKnowledgeLayout = settingView.findViewById(R.id.ft_setting_bp_knowledge_rl);
		productInfoLayout = settingView.findViewById(R.id.ft_setting_product_info_rl);
		clearCacheLayout = settingView.findViewById(R.id.ft_setting_clear_cache_rl);
		userHelpLayout = settingView.findViewById(R.id.ft_setting_user_help_rl);
		feedbackLayout = settingView.findViewById(R.id.ft_setting_feedback_rl);
		aboutUsLayout = settingView.findViewById(R.id.ft_setting_about_us_rl);
		checkVersionLayout = settingView.findViewById(R.id.ft_setting_check_version_rl);
		versionTv = settingView.findViewById(R.id.ft_setting_show_version);
		
		shareAppLayout = settingView.findViewById(R.id.ft_setting_share_app);
		
		// The same listener instance is shared by every clickable row set below.
		SettingClickListener clickListener = new SettingClickListener(this);
		
		loginTv.setOnClickListener(clickListener);
		addClockLayout.setOnClickListener(clickListener);
		syncDataTv.setOnClickListener(clickListener);
		joinFamilyTv.setOnClickListener(clickListener);
		addNoteLayout.setOnClickListener(clickListener);
		productInfoLayout.setOnClickListener(clickListener);
		clearCacheLayout.setOnClickListener(clickListener);
		userHelpLayout.setOnClickListener(clickListener);
		bpKnowledgeLayout.setOnClickListener(clickListener);
		feedbackLayout.setOnClickListener(clickListener);
		aboutUsLayout.setOnClickListener(clickListener);
		deviceTv.setOnClickListener(clickListener);
		checkVersionLayout.setOnClickListener(clickListener);
		shareAppLayout.setOnClickListener(clickListener);
		
		
		//初始化闹钟相关的管理类
		ClockHolder.manager = new ClockManager(getActivity());
		
		// Note removal requests from the note view come back to onNoteSelected.
		noteView.setNoteActionListener(this);
		
		// deviceName may have been set before the view existed, so it is applied here and again in
		// onHiddenChanged.
		if (deviceName != null) {
			deviceTv.setText(deviceName);
		}
		
		SharedPreferences prefs = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
		String notesStr = prefs.getString("device_note", null);
		if (notesStr != null) {
			// split drops trailing empty strings, so a saved "a,b," gives the notes [a, b], and
			// strs is never null.
			String[] strs = notesStr.split(",");
			if (strs != null) {
				notes = new ArrayList();
				for (int i = 0; i < strs.length; i++) {
					notes.add(strs[i]);
				}
			}
		}
		// Both refreshes need the views found above; refreshClocks also needs dataManager from
		// setCallback.
		refreshClocks();
		refreshNotes();
		// Created here, before onResume calls refreshLoginState, which may start a sync with it.
		syncManager = new SyncManager(getActivity());
		syncManager.setListener(new SettingSyncListener(this));
		updateCacheSize();
	try {
		cacheCalculator = new CacheCalculator();
		cacheDir = new File(AppUtils.getCacheDirPath());
		// Thresholds are powers of 1024: 512 bytes shows "512.0 B", 1536 shows "1.5 K", and
		// 3145728 shows "3.0 M". A size of exactly 0 is handled on its own and shows "0.0 K".
		long size = cacheCalculator.calculate(cacheDir);
		String sizeText;
		if (size == 0) {
			sizeText = "0.0 K";
		} else {
			DecimalFormat format = new DecimalFormat("#.0");
			if (size < 1024) {
				sizeText = format.format((double) size) + " B";
			} else if (size < 1048576) {
				sizeText = format.format(size / 1024.0) + " K";
			} else if (size < 1073741824) {
				sizeText = format.format(size / 1048576.0) + " M";
			} else {
				sizeText = format.format(size / 1073741824.0) + " G";
			}
		}
		cacheSizeTv.setText(sizeText);
	} catch (Exception e) {
		// If measuring fails, the placeholder text set by updateCacheSize stays on screen.
		e.printStackTrace();
	}
		
		
		versionTv.setText("V "+AppUtils.getVersionName(getActivity()));
		return settingView;
	}

	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Only when becoming visible, and only for a non-empty name, so a null or empty name keeps
		// the text already shown.
		if (!hidden) {
			if (!TextUtils.isEmpty(deviceName)) {
				deviceTv.setText(deviceName);
			}
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		StringBuffer buffer = null;
		// A null or empty list stores null, which onCreateView reads back as no notes. Otherwise
		// each note is followed by a comma, so [a, b] is saved as "a,b,".
		if (notes != null && !notes.isEmpty()) {
			buffer = new StringBuffer();
			for (int i = 0; i < notes.size(); i++) {
				buffer.append(notes.get(i)).append(",");
			}
		}
		// commit writes synchronously, so the notes are saved before onPause returns.
		getActivity().getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("device_note", buffer != null ? buffer.toString() : null).commit();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so the login label, the name and the sync and family rows match
		// the stored user each time the screen comes back.
		refreshLoginState();
	}
	
}
