/*
 * Shows the home "person" tab: a header with avatar, name, department and post lines, an optional
 * medal count, and a menu list taken from the session's "me" sub-menus. onViewCreated wires the
 * views, sets the title, creates the two presenters and asks for the user's contact details, which
 * come back through onFinish4ContactDetailBean. A pull-to-refresh first saves a copy of the
 * session's menu modules in menuList, then requests a session-refresh login. When onFinish4Login
 * reports status "1", it fetches the details again and compares that copy with the current
 * modules, telling the host activity through OnMenuUpdateListener when they differ. Clicks on
 * logout, the attendance test and "person_share" are handled here before the base class sees them.
 */
package com.dorlevik.mobilefieldwork.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.http.HttpHelper;
import com.dorlevik.mobilefieldwork.ui.autotest.AutoAttendActivity;
import com.dorlevik.mobilefieldwork.ui.WqbH5WebViewActivity;

import app.common.ActivityNavigator;
import app.common.AppConfig;
import app.common.AppSessionManager;
import app.common.ImageLoader;
import app.common.DateFormatter;

import com.dorlevik.mobilefieldwork.ui.contacts.bean.ContactDetailBean;

import app.contact2.ContactDetailCallback;

import app.contact.ContactDetailLoader;

import app.dialog2.DialogActionListener;

import http.HttpError;

import java.util.ArrayList;
import java.util.List;

import app.localization.LocaleManager;
import app.localization.LocalizedStrings;

import app.log2.Logger;

import app.login.LoginManager;
import app.login.LoginRequest;

import sync.LoginView;

import com.dorlevik.mobilefieldwork.ui.bean.UserMenuBean;

import org.json.JSONObject;

import http.HttpRequest;

import response.ErrorInfo;

import app.transfer.TransferCallback;

import update.AppUpdater;

import app.util.JsonUtils;
import app.util.ScreenUtils;
import app.util.SpannableUtils;
import app.util.ViewFinder;

/**
 * 首页——个人中心
 */
public class HomeTabPersonFragment extends HomeTabBaseMenuListFragment implements ContactDetailCallback, LoginView
{
    public TextView                          titleView         = null;
    public SwipeRefreshLayout                refreshLayout     = null;
    public ShapeableImageView                headImageView     = null;
    public TextView                          nameView          = null;
    public LinearLayout                      medalLayout       = null;
    public TextView                          medalCountView    = null;
    public TextView                          postNameView      = null;
    public TextView                          deptNameView      = null;
    /**
     * Built in onViewCreated with this fragment as its callback; each send() call fetches the
     * details again, as on first view, after a refresh login and after the avatar screen returns.
     */
    public ContactDetailLoader               userPresenter     = null;
    /**
     * Runs the session-refresh login on pull-to-refresh; it reads credentials from
     * getUserName4Login and getPassword4Login and reports to onFinish4Login.
     */
    public LoginManager                      menuPresenter     = null;
    /**
     * Holds the last non-null details; stays null until they arrive, and person_share reads it.
     */
    public ContactDetailBean                 contactDetail     = null;
    /**
     * Set only in onAttach, and only when the host activity implements the interface; while it is
     * null, onFinish4Login skips the menu comparison.
     */
    public OnMenuUpdateListener              menuUpdateListener = null;
    /**
     * Copy of all menu modules taken just before a refresh login; onFinish4Login compares it with
     * the new modules and then sets it back to null.
     */
    public ArrayList<UserMenuBean>               menuList          = null;

    public int unusedCount    = 0;
    public int toolbarHeight  = 0;

    /**
     * Returns the session's sub-menu list stored under the "me" menu key.
     */
    @Override
    public List<UserMenuBean> loadMenus() {
        AppSessionManager session = AppSessionManager.Companion.getInstance();
        return session.getSubMenuList(AppSessionManager.Companion.getMeMenuKey());
    }

    /**
     * Returning true means this fragment consumed the click and the base handler is skipped. The
     * view-id checks come before the tag check, so logout and the test entry work on views that
     * carry no UserMenuBean tag.
     */
    @Override
    public boolean shouldIgnoreClick(View v) {
        UserMenuBean menu = (UserMenuBean) v.getTag();
        int vId = v.getId();
        if (vId == R.id.home_tab_fragment_person_logout_txt) {
            logout();
            return true;
        } else if (vId == R.id.home_tab_fragment_person_checkinout_test_txt) {
            startActivity(new Intent(getActivity(), AutoAttendActivity.class));
            return true;
        }else if (menu != null && !TextUtils.isEmpty(menu.moduleCode)) {
            // The click is consumed even before contact details have loaded; in that case nothing
            // opens and the base handler is still skipped.
            if ("person_share".equals(menu.moduleCode)) {
                if (contactDetail != null) {
                    ActivityNavigator.openPersonShare(getActivity(), contactDetail.getUserId(),contactDetail.getSignature());
                }
                return true;
            }
        }

        return super.shouldIgnoreClick(v);
    }

    @Override
    public LinearLayout findContentLayout(View view) {
        return view.findViewById(R.id.home_tab_fragment_person_content_layout);
    }

    @Override
    public View inflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.home_tab_fragment_person, null);
    }

    /**
     * Clears the cached update state, then opens the login screen; used by the logout entry and by
     * the expired-login dialog.
     */
    public final void logout() {
        AppUpdater.resetUpdateCache(getActivity());
        ActivityNavigator.openLogin(getActivity());
    }

    /**
     * Called only for one rootId value, from onViewCreated. The medal row becomes visible only
     * when the request succeeds; on error it keeps its layout visibility.
     */
    public final void loadMedalCount(){
        Logger.debug("请求获取勋章列表....");
        HttpRequest.RequestBuilder request = new HttpRequest.RequestBuilder("/redapi/sp/caibai/app/appHomePage/getStaffRewardCount");
        HttpHelper.uploadWithCallback(getContext(), request, new TransferCallback() {
            @Override
            public void onSuccess(@NonNull String response) {
                medalLayout.setVisibility(View.VISIBLE);
                JSONObject jsonObject = JsonUtils.parseJsonSafely(response);
                // optInt yields 0 when "data" is missing or not numeric, so the row then reads "0
                // 勋章"; with data 3 it reads "3  勋章", with the 3 in bold.
                int staffRewardCount = jsonObject.optInt("data");
                SpannableStringBuilder builder = new SpannableStringBuilder();
                SpannableUtils.append(builder, String.valueOf(staffRewardCount), new StyleSpan(Typeface.BOLD));
                SpannableUtils.append(builder, "  勋章");
                medalCountView.setText(builder);
            }

            @Override
            public void onError(@NonNull ErrorInfo<HttpError> error) { }

            @Override
            public void onFinish() { }
        });
    }

    /**
     * The null change id and staff-structure id, together with the logged-in user's id below, make
     * the detail request fetch the current user's own profile.
     */
    @Override
    public String getChangeId4ContactDetail() {
        return null;
    }

    @Override
    public String getOtherUserId4ContactDetail() {
        return manager.getUserId();
    }

    @Override
    public String getStaffStruId4ContactDetail() {
        return null;
    }

    /**
     * The refresh login reuses the stored user code and password from manager.
     */
    @Override
    public String getUserName4Login() {
        return manager.getUserCode4Login();
    }

    @Override
    public String getPassword4Login() {
        return manager.getPassword();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 非正常处理不触发事件
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        // Request code 4000 marks the avatar screen; fetching the details again reloads the header
        // picture.
        if (4000 == requestCode) {
            // 刷新头像
            userPresenter.send();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnMenuUpdateListener) {
            menuUpdateListener = (OnMenuUpdateListener) context;
        }
    }

    /**
     * Always stops the refresh spinner first, so a failed detail load still ends the
     * pull-to-refresh. A null bean falls back to the photo and name stored in manager and leaves
     * the text fields as they are.
     */
    @Override
    public void onFinish4ContactDetailBean(ContactDetailBean contactDetailBean) {
        refreshLayout.setRefreshing(false);

        ImageLoader loader = ImageLoader.getInstance(getActivity());
        if (contactDetailBean == null) {
            loader.loadImage(headImageView, manager.getHeadPhoto(), manager.getUserName());
        } else {
            loader.loadImage(headImageView, contactDetailBean.getUserPhoto(), contactDetailBean.getUserName());

            this.contactDetail = contactDetailBean;
            nameView.setText(contactDetailBean.getUserName());

            // The department view shows "unit\ndepartment"; for example, unit "A" and department
            // "B" give "A\nB".
            String deptName = contactDetail.getDeptName();
            String rootId   = AppSessionManager.Companion.getInstance().getRootId();

            //公司部门
            if ("kexing".equals(rootId)) {
                deptName = contactDetail.getDeptOrgOne();
            } else if ("jml".equals(rootId)) {
                // For this rootId and that identity, both department and post views are hidden;
                // their text is still set below.
                if (contactDetail.getIdentity().equals("劳务外包")) {
                    deptNameView.setVisibility(View.GONE);
                    postNameView.setVisibility(View.GONE);
                }
            } else if ("watson".equals(rootId)) {
                deptNameView.setVisibility(View.GONE);
            }
            // The text is set even when the view was hidden above, so it is ready if the view is
            // shown again.
            deptNameView.setText(String.format("%s\n%s", contactDetail.getBelongUnitOrgName(), deptName));

            postNameView.setText(contactDetail.getPostName());
            // customObject is a JSON string that may carry "postInfo"; {"postInfo":"X"} turns
            // "A\nB" into "A\nB\nX". Empty or absent values add nothing.
            String customObject = contactDetail.getCustomObject();
            Logger.debug("customObject = " + customObject);
            if (!TextUtils.isEmpty(customObject)) {
                JSONObject object = JsonUtils.parseJsonSafely(customObject);
                String postInfo = object.optString("postInfo");
                if (!TextUtils.isEmpty(postInfo)) {
                    deptNameView.append("\n" + postInfo);
                }
            }
        }
    }

    /**
     * 菜单信息变化触发监听
     */
    public interface OnMenuUpdateListener {
        /**
         * 菜单结构变化时触发
         */
        void onUpdateMenu();
    }

    @Override
    public void onFinish4Login(String status, int type, String msg) {
		Logger.debug("mOAUser = " + manager);
        // Status "1" is the success branch: it fetches the details again, which also stops the
        // spinner in onFinish4Login's sibling callback.
        if ("1".equals(status)) {
            userPresenter.send();

            if (menuUpdateListener != null) {
                // If no refresh has run since the last comparison, menuList is null here when it
                // is passed in.
                final ArrayList<UserMenuBean> allMenuList = AppSessionManager.Companion.getInstance().getAllMenuModules();
                long time = System.currentTimeMillis();

                final boolean isHasChanged = DateFormatter.isMenuChanged(menuList, allMenuList);

                Logger.debug("菜单对比耗时：" + (System.currentTimeMillis() - time) + " 毫秒");

                if (isHasChanged) {
                    menuUpdateListener.onUpdateMenu();
                }
                // Cleared so the next pull-to-refresh takes a fresh copy rather than comparing
                // against an old one.
                menuList = null;
            }
        } else {
            // On any other status the spinner is stopped here, because no detail request follows
            // to stop it.
            refreshLayout.setRefreshing(false);
            // "-1" shows the expired-login message; confirming it logs out, and cancelling does
            // nothing.
            if ("-1".equals(status)) {
                showDialog(LocalizedStrings.getResourceString(R.string.rs_login_info_overdue_txt, "mob_msg_0020"), true, false,
                        new DialogActionListener() {
                            @Override
                            public void onConfirm(Dialog dialog) {
                                logout();
                            }
                            @Override
                            public void onCancel(Dialog dialog) { }
                        }
                );
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView       = view.findViewById(R.id.home_tab_fragment_person_title_tv);
        // The title comes from the "ehr_toolbar_title" argument, or the default tab name when that
        // is absent or empty, and is then passed through translateKey.
        String titleStr = getArguments() != null ? getArguments().getString("ehr_toolbar_title") : null;
        titleStr        = TextUtils.isEmpty(titleStr) ? getString(R.string.home_tab_name_person) : titleStr;
        titleView.setText(LocalizedStrings.translateKey(titleStr));
        // The presenters are created before the refresh listener and the closing send() call, both
        // of which use them.
        userPresenter = new ContactDetailLoader(getActivity(), this);
        menuPresenter = new LoginManager(getActivity(), this);

        refreshLayout = ViewFinder.findView(view, R.id.home_tab_fragment_person_switch_layout);
        headImageView = ViewFinder.findView(view, R.id.home_tab_fragment_person_head_img);
        nameView = ViewFinder.findView(view, R.id.home_tab_fragment_person_name_tv);
        medalLayout = ViewFinder.findView(view, R.id.home_tab_fragment_person_medal_layout);
        medalCountView = ViewFinder.findView(view, R.id.home_tab_fragment_person_medal_count_tv);
        deptNameView = ViewFinder.findView(view, R.id.home_tab_fragment_dept_name_tv);
        postNameView = ViewFinder.findView(view, R.id.home_tab_fragment_person_postname_tv);

        ViewFinder.findViewWithClick(view, R.id.home_tab_fragment_person_intro_layout, this);
        TextView loutTV = ViewFinder.findViewWithClick(view, R.id.home_tab_fragment_person_logout_txt, this);
        loutTV.setText(LocalizedStrings.getResourceText(R.string.home_tab_fragment_person_logout_txt));

        // setCompoundDrawables draws nothing unless the drawable has bounds, so the icon is sized
        // to 24dp first.
        int imgSize = ScreenUtils.dpToPx(getActivity(), 24f);
        Drawable drawable = getResources().getDrawable(R.drawable.home_person_post_icon);
        drawable.setBounds(0, 0, imgSize, imgSize);
        postNameView.setCompoundDrawables(drawable,null,null,null);
        final AppSessionManager session = AppSessionManager.Companion.getInstance();

        String rootId = session.getRootId();

        AppUpdater.applyAvatarShape(headImageView);
        ImageView testTipImg = ViewFinder.findView(view, R.id.home_tab_fragment_en_type_tip_img);
        // INVISIBLE rather than GONE keeps the icon's space in the layout when enType is not "1".
        testTipImg.setVisibility(
                "1".equals(session.getEnType())
                        ? View.VISIBLE
                        : ImageView.INVISIBLE
               );

        if ("watson".equals(rootId)) {
            ImageView logoImg = view.findViewById(R.id.home_tab_fragment_en_logo_img);
            ImageLoader.displayResource(logoImg, R.mipmap.home_tab_fragment_watson_icon);
            logoImg.setVisibility(View.VISIBLE);
        }

        refreshLayout.setColorSchemeResources(
                R.color.rs_base_srl_scheme_color1,
                R.color.rs_base_srl_scheme_color2,
                R.color.rs_base_srl_scheme_color3
        );
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Logger.debug("mOAUser = " + manager);
                // The copy is taken before the login request so that onFinish4Login can compare
                // the old modules with the ones the login loads; ArrayList.clone copies the list,
                // not the beans.
                menuList = (ArrayList<UserMenuBean>) session.getAllMenuModules().clone();
                menuPresenter.requestLogin(LoginRequest.forSessionRefresh());
                //更新国际化数据
                LocaleManager.Companion.getInstance().refreshLocaleVersion();
            }
        });

        toolbarHeight = ScreenUtils.dpToPx(getActivity(), 50f);
        // Shows the stored name at once; onFinish4ContactDetailBean replaces it when the details
        // arrive.
        nameView.setText(manager.getUserName());
        userPresenter.send();

        // 显示勋章
        if ("caibai".equals(rootId)){
            loadMedalCount();
            medalLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), WqbH5WebViewActivity.class);
                    intent.putExtra(AppConfig.WebKeys.url,"/fastdev/appweb/app/dist/index.html/#/h5/reward");
                    startActivity(intent);
                }
            });
        }
    }
}
