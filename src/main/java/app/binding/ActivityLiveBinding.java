/*
 * Wraps the inflated live page layout so that its root and sixteen child views are held as typed
 * fields. inflate builds the tree from R.layout.activity_live and hands the root to bind. bind
 * looks each child up by id in a fixed order and throws on the first one that is absent. The
 * binding is constructed only when every lookup succeeds, and getRoot then returns the top
 * RelativeLayout that holds the rest.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.telrazo.cbnplayer.player.CBNMainPlayer;

import io.dcloud.H5074A4C4.R;
import io.dcloud.H5074A4C4.widgets.CBNJustifyTextView;

public final class ActivityLiveBinding implements ViewBinding {
    /**
     * The layout's top view. bind casts whatever view it is given to this type, so any other root
     * type fails with a ClassCastException.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AppBarLayout abLayout;

    @NonNull
    public final CoordinatorLayout clLive;

    @NonNull
    public final CollapsingToolbarLayout collpasingToolbarLayout;

    @NonNull
    public final FrameLayout flVideoContainer;

    @NonNull
    public final ImageButton imgBtnTitlebarCustomLeft;

    @NonNull
    public final ImageButton imgBtnTitlebarCustomRight;

    @NonNull
    public final LinearLayout ll;

    @NonNull
    public final LinearLayout llInfo;

    @NonNull
    public final CBNMainPlayer playerLive;

    @NonNull
    public final RelativeLayout rlTitlebarCustom;

    @NonNull
    public final TabLayout tbLiveAct;

    @NonNull
    public final TextView tvLiveDate;

    @NonNull
    public final CBNJustifyTextView tvLiveDescribe;

    @NonNull
    public final TextView tvLiveStatus;

    @NonNull
    public final CBNJustifyTextView tvLiveTitle;

    @NonNull
    public final ViewPager vpLiveDetail;

    public ActivityLiveBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout abLayout,
            @NonNull CoordinatorLayout clLive,
            @NonNull CollapsingToolbarLayout collpasingToolbarLayout,
            @NonNull FrameLayout flVideoContainer, @NonNull ImageButton imgBtnTitlebarCustomLeft,
            @NonNull ImageButton imgBtnTitlebarCustomRight, @NonNull LinearLayout ll,
            @NonNull LinearLayout llInfo, @NonNull CBNMainPlayer playerLive,
            @NonNull RelativeLayout rlTitlebarCustom, @NonNull TabLayout tbLiveAct,
            @NonNull TextView tvLiveDate, @NonNull CBNJustifyTextView tvLiveDescribe,
            @NonNull TextView tvLiveStatus, @NonNull CBNJustifyTextView tvLiveTitle,
            @NonNull ViewPager vpLiveDetail) {
        this.rootView = rootView;
        this.abLayout = abLayout;
        this.clLive = clLive;
        this.collpasingToolbarLayout = collpasingToolbarLayout;
        this.flVideoContainer = flVideoContainer;
        this.imgBtnTitlebarCustomLeft = imgBtnTitlebarCustomLeft;
        this.imgBtnTitlebarCustomRight = imgBtnTitlebarCustomRight;
        this.ll = ll;
        this.llInfo = llInfo;
        this.playerLive = playerLive;
        this.rlTitlebarCustom = rlTitlebarCustom;
        this.tbLiveAct = tbLiveAct;
        this.tvLiveDate = tvLiveDate;
        this.tvLiveDescribe = tvLiveDescribe;
        this.tvLiveStatus = tvLiveStatus;
        this.tvLiveTitle = tvLiveTitle;
        this.vpLiveDetail = vpLiveDetail;
    }

    /**
     * Satisfies ViewBinding with a narrowed return type, so callers get a RelativeLayout without
     * casting.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Builds a detached tree with no parent, so no parent layout params are applied and the caller
     * must add the root to a container itself.
     */
    @NonNull
    public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent must be non-null when attachToParent is true, or parent.addView throws
     * a NullPointerException.
     */
    @NonNull
    public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater create layout params from the
        // parent while still returning the layout's own root rather than the parent, which is the
        // view bind needs.
        View root = inflater.inflate(R.layout.activity_live, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on a tree from any source, including one already placed on screen. Each lookup uses
     * ViewBindings.findChildViewById, which searches the root's children and their descendants and
     * returns null when no view has the id.
     */
    @NonNull
    public static ActivityLiveBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        // The labeled block lets each failed lookup jump straight to the error code below with id
        // still naming the view it was looking for; the block cannot end normally because it
        // finishes with a return.
        missingId: {
            // id is set before each lookup, not after, so a break carries the id that failed. For
            // example, if ll_info is absent, the seven earlier lookups pass, id holds R.id.ll_info
            // when the block is left, and the exception names ll_info.
            id = R.id.ab_Layout;
            AppBarLayout abLayout = ViewBindings.findChildViewById(rootView, id);
            if (abLayout == null) {
                break missingId;
            }

            id = R.id.cl_live;
            CoordinatorLayout clLive = ViewBindings.findChildViewById(rootView, id);
            if (clLive == null) {
                break missingId;
            }

            id = R.id.collpasing_toolbar_layout;
            CollapsingToolbarLayout collpasingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (collpasingToolbarLayout == null) {
                break missingId;
            }

            id = R.id.fl_video_container;
            FrameLayout flVideoContainer = ViewBindings.findChildViewById(rootView, id);
            if (flVideoContainer == null) {
                break missingId;
            }

            id = R.id.imgBtn_titlebar_custom_left;
            ImageButton imgBtnTitlebarCustomLeft = ViewBindings.findChildViewById(rootView, id);
            if (imgBtnTitlebarCustomLeft == null) {
                break missingId;
            }

            id = R.id.imgBtn_titlebar_custom_right;
            ImageButton imgBtnTitlebarCustomRight = ViewBindings.findChildViewById(rootView, id);
            if (imgBtnTitlebarCustomRight == null) {
                break missingId;
            }

            id = R.id.ll;
            LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
            if (ll == null) {
                break missingId;
            }

            id = R.id.ll_info;
            LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
            if (llInfo == null) {
                break missingId;
            }

            id = R.id.player_live;
            CBNMainPlayer playerLive = ViewBindings.findChildViewById(rootView, id);
            if (playerLive == null) {
                break missingId;
            }

            id = R.id.rl_titlebar_custom;
            RelativeLayout rlTitlebarCustom = ViewBindings.findChildViewById(rootView, id);
            if (rlTitlebarCustom == null) {
                break missingId;
            }

            id = R.id.tb_live_act;
            TabLayout tbLiveAct = ViewBindings.findChildViewById(rootView, id);
            if (tbLiveAct == null) {
                break missingId;
            }

            id = R.id.tv_live_date;
            TextView tvLiveDate = ViewBindings.findChildViewById(rootView, id);
            if (tvLiveDate == null) {
                break missingId;
            }

            id = R.id.tv_live_describe;
            CBNJustifyTextView tvLiveDescribe = ViewBindings.findChildViewById(rootView, id);
            if (tvLiveDescribe == null) {
                break missingId;
            }

            id = R.id.tv_live_status;
            TextView tvLiveStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvLiveStatus == null) {
                break missingId;
            }

            id = R.id.tv_live_title;
            CBNJustifyTextView tvLiveTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvLiveTitle == null) {
                break missingId;
            }

            id = R.id.vp_live_detail;
            ViewPager vpLiveDetail = ViewBindings.findChildViewById(rootView, id);
            if (vpLiveDetail == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups succeeded; the cast assumes bind was given the
            // layout's RelativeLayout root.
            return new ActivityLiveBinding((RelativeLayout) rootView, abLayout, clLive,
                    collpasingToolbarLayout, flVideoContainer, imgBtnTitlebarCustomLeft,
                    imgBtnTitlebarCustomRight, ll, llInfo, playerLive, rlTitlebarCustom, tbLiveAct,
                    tvLiveDate, tvLiveDescribe, tvLiveStatus, tvLiveTitle, vpLiveDetail);
        }
        // getResourceName gives the full package:type/entry name, which reads better in the
        // message than the bare integer id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
