/*
 * Maps Android layout resource ids and view tags to data-binding objects for the 46 layouts listed
 * here, and supplies three further mappers for the binding system to consult. A layout id first
 * passes through INTERNAL_LAYOUT_ID_LOOKUP, which turns it into a local number from 1 to 46.
 * getDataBinder then switches on that number, checks that the root view's tag names the same
 * layout, and constructs the matching binding class. getLayoutId works in the other direction,
 * from tag string to layout id, through InnerLayoutIdLookup, and convertBrIdToString reads
 * InnerBrLookup. The constants, the lookup table, the switch cases with their tag strings, and the
 * reverse map must all list the same layouts, or a lookup will miss or throw.
 */
package com.almelor.cassava;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.almelor.cassava.databinding.ActivityAddFirendsToCircleLayoutBindingImpl;
import com.almelor.cassava.databinding.ActivityAssetsDetailLayoutBindingImpl;
import com.almelor.cassava.databinding.ActivityAvatarDetailLayoutBindingImpl;
import com.almelor.cassava.databinding.ActivityAvatarIndexLayoutBindingImpl;
import com.almelor.cassava.databinding.ActivityCommonityDetailsLayoutBindingImpl;
import com.almelor.cassava.databinding.ActivityEmailLoginViewBindingImpl;
import com.almelor.cassava.databinding.ActivityHomePageLayoutBindingImpl;
import com.almelor.cassava.databinding.ActivityJoinCircleLayoutBindingImpl;
import com.almelor.cassava.databinding.ActivityMainLayoutBindingImpl;
import com.almelor.cassava.databinding.ActivityManageFriendsLayoutBindingImpl;
import com.almelor.cassava.databinding.ActivityManageWalletLayoutBindingImpl;
import com.almelor.cassava.databinding.ActivityMiningIndexLayoutBindingImpl;
import com.almelor.cassava.databinding.ActivityMintNftLayoutBindingImpl;
import com.almelor.cassava.databinding.ActivityMyFollowingLayoutBindingImpl;
import com.almelor.cassava.databinding.ActivityMyMiningLayoutBindingImpl;
import com.almelor.cassava.databinding.ActivityNewLoginViewBindingImpl;
import com.almelor.cassava.databinding.ActivityNewMiningDetailLayoutBindingImpl;
import com.almelor.cassava.databinding.ActivityNewMiningIndexLayoutBindingImpl;
import com.almelor.cassava.databinding.ActivityNewWebLayoutBindingImpl;
import com.almelor.cassava.databinding.ActivityNewbieTaskLayoutBindingImpl;
import com.almelor.cassava.databinding.ActivityRegisterLayoutBindingImpl;
import com.almelor.cassava.databinding.ActivityResetPwdCheckBindingImpl;
import com.almelor.cassava.databinding.ActivityResetPwdLayoutBindingImpl;
import com.almelor.cassava.databinding.ActivitySecuritySettingBindingImpl;
import com.almelor.cassava.databinding.ActivityStartMiningLayoutBindingImpl;
import com.almelor.cassava.databinding.ActivityTaskCenterLayoutBindingImpl;
import com.almelor.cassava.databinding.ActivityTaskIndexLayoutBindingImpl;
import com.almelor.cassava.databinding.ActivityUserCenterLayoutBindingImpl;
import com.almelor.cassava.databinding.ActivityWalletIndexLayoutBindingImpl;
import com.almelor.cassava.databinding.ActivityWalletWebLayoutBindingImpl;
import com.almelor.cassava.databinding.ActivityXTaskIndexLayoutBindingImpl;
import com.almelor.cassava.databinding.AppBarViewBindingImpl;
import com.almelor.cassava.databinding.ContinueMiningLayoutBindingImpl;
import com.almelor.cassava.databinding.FragmentCircleIndexLayoutBindingImpl;
import com.almelor.cassava.databinding.FragmentCommunitiesLayoutBindingImpl;
import com.almelor.cassava.databinding.FragmentNewInvitationLayoutBindingImpl;
import com.almelor.cassava.databinding.FragmentNewOnchainLayoutBindingImpl;
import com.almelor.cassava.databinding.HeaderAssetsDetailLayoutBindingImpl;
import com.almelor.cassava.databinding.HeaderMiningLayoutBindingImpl;
import com.almelor.cassava.databinding.HeaderNewMiningViewBindingImpl;
import com.almelor.cassava.databinding.HeaderNewbieTaskViewBindingImpl;
import com.almelor.cassava.databinding.HeaderOnAssetsLayoutBindingImpl;
import com.almelor.cassava.databinding.ItemCircleDetailViewBindingImpl;
import com.almelor.cassava.databinding.ItemNewInvitationViewBindingImpl;
import com.almelor.cassava.databinding.ItemNoWithCircleViewBindingImpl;
import com.almelor.cassava.databinding.ItemWalletBindHeaderViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Instances hold no fields of their own. Every lookup reads static tables that are filled once,
 * during initialisation of this class or one of its nested holders, so creating another mapper
 * never rebuilds a table.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold. getDataBinder treats 0 as "not one of this mapper's layouts", so no real layout may use
   * that value.
   */
  private static final int LAYOUT_ACTIVITYADDFIRENDSTOCIRCLELAYOUT = 1;

  /**
   * Numbers rise by one in the alphabetical order of the layout names. Within this class only
   * their uniqueness matters; the order itself is relied on nowhere.
   */
  private static final int LAYOUT_ACTIVITYASSETSDETAILLAYOUT = 2;

  private static final int LAYOUT_ACTIVITYAVATARDETAILLAYOUT = 3;

  private static final int LAYOUT_ACTIVITYAVATARINDEXLAYOUT = 4;

  private static final int LAYOUT_ACTIVITYCOMMONITYDETAILSLAYOUT = 5;

  private static final int LAYOUT_ACTIVITYEMAILLOGINVIEW = 6;

  private static final int LAYOUT_ACTIVITYHOMEPAGELAYOUT = 7;

  private static final int LAYOUT_ACTIVITYJOINCIRCLELAYOUT = 8;

  private static final int LAYOUT_ACTIVITYMAINLAYOUT = 9;

  private static final int LAYOUT_ACTIVITYMANAGEFRIENDSLAYOUT = 10;

  private static final int LAYOUT_ACTIVITYMANAGEWALLETLAYOUT = 11;

  private static final int LAYOUT_ACTIVITYMININGINDEXLAYOUT = 12;

  private static final int LAYOUT_ACTIVITYMINTNFTLAYOUT = 13;

  private static final int LAYOUT_ACTIVITYMYFOLLOWINGLAYOUT = 14;

  private static final int LAYOUT_ACTIVITYMYMININGLAYOUT = 15;

  private static final int LAYOUT_ACTIVITYNEWLOGINVIEW = 16;

  private static final int LAYOUT_ACTIVITYNEWMININGDETAILLAYOUT = 17;

  private static final int LAYOUT_ACTIVITYNEWMININGINDEXLAYOUT = 18;

  private static final int LAYOUT_ACTIVITYNEWWEBLAYOUT = 19;

  private static final int LAYOUT_ACTIVITYNEWBIETASKLAYOUT = 20;

  private static final int LAYOUT_ACTIVITYREGISTERLAYOUT = 21;

  private static final int LAYOUT_ACTIVITYRESETPWDCHECK = 22;

  private static final int LAYOUT_ACTIVITYRESETPWDLAYOUT = 23;

  private static final int LAYOUT_ACTIVITYSECURITYSETTING = 24;

  private static final int LAYOUT_ACTIVITYSTARTMININGLAYOUT = 25;

  private static final int LAYOUT_ACTIVITYTASKCENTERLAYOUT = 26;

  private static final int LAYOUT_ACTIVITYTASKINDEXLAYOUT = 27;

  private static final int LAYOUT_ACTIVITYUSERCENTERLAYOUT = 28;

  private static final int LAYOUT_ACTIVITYWALLETINDEXLAYOUT = 29;

  private static final int LAYOUT_ACTIVITYWALLETWEBLAYOUT = 30;

  private static final int LAYOUT_ACTIVITYXTASKINDEXLAYOUT = 31;

  private static final int LAYOUT_APPBARVIEW = 32;

  private static final int LAYOUT_CONTINUEMININGLAYOUT = 33;

  private static final int LAYOUT_FRAGMENTCIRCLEINDEXLAYOUT = 34;

  private static final int LAYOUT_FRAGMENTCOMMUNITIESLAYOUT = 35;

  private static final int LAYOUT_FRAGMENTNEWINVITATIONLAYOUT = 36;

  private static final int LAYOUT_FRAGMENTNEWONCHAINLAYOUT = 37;

  private static final int LAYOUT_HEADERASSETSDETAILLAYOUT = 38;

  private static final int LAYOUT_HEADERMININGLAYOUT = 39;

  private static final int LAYOUT_HEADERNEWMININGVIEW = 40;

  private static final int LAYOUT_HEADERNEWBIETASKVIEW = 41;

  private static final int LAYOUT_HEADERONASSETSLAYOUT = 42;

  private static final int LAYOUT_ITEMCIRCLEDETAILVIEW = 43;

  private static final int LAYOUT_ITEMNEWINVITATIONVIEW = 44;

  private static final int LAYOUT_ITEMNOWITHCIRCLEVIEW = 45;

  /**
   * The highest local number, 46, equals the number of layouts and the initial capacity given to
   * both lookup tables below. A new layout would take 47.
   */
  private static final int LAYOUT_ITEMWALLETBINDHEADERVIEW = 46;

  /**
   * Keys are the app's R.layout resource ids and values are the local numbers above. It is sized
   * for all 46 entries, so the static block fills it without the backing arrays growing.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(46);

  static {
    // Each put pairs one resource id with its local number. If a layout is left out here,
    // getDataBinder returns null for it even when a switch case exists, because the lookup yields
    // 0 and the switch is skipped.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.almelor.cassava.R.layout.activity_add_firends_to_circle_layout, LAYOUT_ACTIVITYADDFIRENDSTOCIRCLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.almelor.cassava.R.layout.activity_assets_detail_layout, LAYOUT_ACTIVITYASSETSDETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.almelor.cassava.R.layout.activity_avatar_detail_layout, LAYOUT_ACTIVITYAVATARDETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.almelor.cassava.R.layout.activity_avatar_index_layout, LAYOUT_ACTIVITYAVATARINDEXLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.almelor.cassava.R.layout.activity_commonity_details_layout, LAYOUT_ACTIVITYCOMMONITYDETAILSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.almelor.cassava.R.layout.activity_email_login_view, LAYOUT_ACTIVITYEMAILLOGINVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.almelor.cassava.R.layout.activity_home_page_layout, LAYOUT_ACTIVITYHOMEPAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.almelor.cassava.R.layout.activity_join_circle_layout, LAYOUT_ACTIVITYJOINCIRCLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.almelor.cassava.R.layout.activity_main_layout, LAYOUT_ACTIVITYMAINLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.almelor.cassava.R.layout.activity_manage_friends_layout, LAYOUT_ACTIVITYMANAGEFRIENDSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.almelor.cassava.R.layout.activity_manage_wallet_layout, LAYOUT_ACTIVITYMANAGEWALLETLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.almelor.cassava.R.layout.activity_mining_index_layout, LAYOUT_ACTIVITYMININGINDEXLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.almelor.cassava.R.layout.activity_mint_nft_layout, LAYOUT_ACTIVITYMINTNFTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.almelor.cassava.R.layout.activity_my_following_layout, LAYOUT_ACTIVITYMYFOLLOWINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.almelor.cassava.R.layout.activity_my_mining_layout, LAYOUT_ACTIVITYMYMININGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.almelor.cassava.R.layout.activity_new_login_view, LAYOUT_ACTIVITYNEWLOGINVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.almelor.cassava.R.layout.activity_new_mining_detail_layout, LAYOUT_ACTIVITYNEWMININGDETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.almelor.cassava.R.layout.activity_new_mining_index_layout, LAYOUT_ACTIVITYNEWMININGINDEXLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.almelor.cassava.R.layout.activity_new_web_layout, LAYOUT_ACTIVITYNEWWEBLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.almelor.cassava.R.layout.activity_newbie_task_layout, LAYOUT_ACTIVITYNEWBIETASKLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.almelor.cassava.R.layout.activity_register_layout, LAYOUT_ACTIVITYREGISTERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.almelor.cassava.R.layout.activity_reset_pwd_check, LAYOUT_ACTIVITYRESETPWDCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.almelor.cassava.R.layout.activity_reset_pwd_layout, LAYOUT_ACTIVITYRESETPWDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.almelor.cassava.R.layout.activity_security_setting, LAYOUT_ACTIVITYSECURITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.almelor.cassava.R.layout.activity_start_mining_layout, LAYOUT_ACTIVITYSTARTMININGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.almelor.cassava.R.layout.activity_task_center_layout, LAYOUT_ACTIVITYTASKCENTERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.almelor.cassava.R.layout.activity_task_index_layout, LAYOUT_ACTIVITYTASKINDEXLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.almelor.cassava.R.layout.activity_user_center_layout, LAYOUT_ACTIVITYUSERCENTERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.almelor.cassava.R.layout.activity_wallet_index_layout, LAYOUT_ACTIVITYWALLETINDEXLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.almelor.cassava.R.layout.activity_wallet_web_layout, LAYOUT_ACTIVITYWALLETWEBLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.almelor.cassava.R.layout.activity_x_task_index_layout, LAYOUT_ACTIVITYXTASKINDEXLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.almelor.cassava.R.layout.app_bar_view, LAYOUT_APPBARVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.almelor.cassava.R.layout.continue_mining_layout, LAYOUT_CONTINUEMININGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.almelor.cassava.R.layout.fragment_circle_index_layout, LAYOUT_FRAGMENTCIRCLEINDEXLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.almelor.cassava.R.layout.fragment_communities_layout, LAYOUT_FRAGMENTCOMMUNITIESLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.almelor.cassava.R.layout.fragment_new_invitation_layout, LAYOUT_FRAGMENTNEWINVITATIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.almelor.cassava.R.layout.fragment_new_onchain_layout, LAYOUT_FRAGMENTNEWONCHAINLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.almelor.cassava.R.layout.header_assets_detail_layout, LAYOUT_HEADERASSETSDETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.almelor.cassava.R.layout.header_mining_layout, LAYOUT_HEADERMININGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.almelor.cassava.R.layout.header_new_mining_view, LAYOUT_HEADERNEWMININGVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.almelor.cassava.R.layout.header_newbie_task_view, LAYOUT_HEADERNEWBIETASKVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.almelor.cassava.R.layout.header_on_assets_layout, LAYOUT_HEADERONASSETSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.almelor.cassava.R.layout.item_circle_detail_view, LAYOUT_ITEMCIRCLEDETAILVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.almelor.cassava.R.layout.item_new_invitation_view, LAYOUT_ITEMNEWINVITATIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.almelor.cassava.R.layout.item_no_with_circle_view, LAYOUT_ITEMNOWITHCIRCLEVIEW);
    // This is the last of 46 puts, one for each constant above. The same 46 layouts appear again,
    // in the same order, as switch cases in getDataBinder and as keys in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.almelor.cassava.R.layout.item_wallet_bind_header_view, LAYOUT_ITEMWALLETBINDHEADERVIEW);
  }

  /**
   * Builds the binding for a layout with a single root view. Ids this class does not know go
   * straight to the final return null. For a known id, the view's tag must be present and must
   * equal the expected "layout/<name>_0" string, or the method throws. Example: layoutId =
   * R.layout.app_bar_view looks up to 32 and the switch picks LAYOUT_APPBARVIEW. A tag of
   * "layout/app_bar_view_0" then produces an AppBarViewBindingImpl, and any other tag raises
   * IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A missing key yields 0 and real local numbers run from 1 to 46, so the test below is the
    // only membership check needed.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts. A view from some other layout may have no tag and
      // still reach the null return without an exception.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched to a binding class. It is treated
      // as a hard error because returning null here would look the same as an unknown layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape: compare the tag with one literal, then either return a new
      // binding built from component and view or throw with the received tag in the message.
      // equals is called on the literal, so a tag of any type other than String fails the
      // comparison without a cast error.
      switch(localizedLayoutId) {
        // The tag must name the same layout as the id, including the _0 suffix. A root inflated
        // from a different layout but passed in with this id fails here.
        case  LAYOUT_ACTIVITYADDFIRENDSTOCIRCLELAYOUT: {
          if ("layout/activity_add_firends_to_circle_layout_0".equals(tag)) {
            return new ActivityAddFirendsToCircleLayoutBindingImpl(component, view);
          }
          // The message names the expected layout and appends the received tag through string
          // concatenation, which calls the tag's toString, so a non-String tag is still shown.
          throw new IllegalArgumentException("The tag for activity_add_firends_to_circle_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYASSETSDETAILLAYOUT: {
          if ("layout/activity_assets_detail_layout_0".equals(tag)) {
            return new ActivityAssetsDetailLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_assets_detail_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAVATARDETAILLAYOUT: {
          if ("layout/activity_avatar_detail_layout_0".equals(tag)) {
            return new ActivityAvatarDetailLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_avatar_detail_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAVATARINDEXLAYOUT: {
          if ("layout/activity_avatar_index_layout_0".equals(tag)) {
            return new ActivityAvatarIndexLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_avatar_index_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMMONITYDETAILSLAYOUT: {
          if ("layout/activity_commonity_details_layout_0".equals(tag)) {
            return new ActivityCommonityDetailsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_commonity_details_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEMAILLOGINVIEW: {
          if ("layout/activity_email_login_view_0".equals(tag)) {
            return new ActivityEmailLoginViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_email_login_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMEPAGELAYOUT: {
          if ("layout/activity_home_page_layout_0".equals(tag)) {
            return new ActivityHomePageLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_page_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYJOINCIRCLELAYOUT: {
          if ("layout/activity_join_circle_layout_0".equals(tag)) {
            return new ActivityJoinCircleLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_join_circle_layout is invalid. Received: " + tag);
        }
        // Example: R.layout.activity_main_layout maps to 9 in the table, and only a root tagged
        // "layout/activity_main_layout_0" yields an ActivityMainLayoutBindingImpl.
        case  LAYOUT_ACTIVITYMAINLAYOUT: {
          if ("layout/activity_main_layout_0".equals(tag)) {
            return new ActivityMainLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMANAGEFRIENDSLAYOUT: {
          if ("layout/activity_manage_friends_layout_0".equals(tag)) {
            return new ActivityManageFriendsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_manage_friends_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMANAGEWALLETLAYOUT: {
          if ("layout/activity_manage_wallet_layout_0".equals(tag)) {
            return new ActivityManageWalletLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_manage_wallet_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMININGINDEXLAYOUT: {
          if ("layout/activity_mining_index_layout_0".equals(tag)) {
            return new ActivityMiningIndexLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mining_index_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMINTNFTLAYOUT: {
          if ("layout/activity_mint_nft_layout_0".equals(tag)) {
            return new ActivityMintNftLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mint_nft_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYFOLLOWINGLAYOUT: {
          if ("layout/activity_my_following_layout_0".equals(tag)) {
            return new ActivityMyFollowingLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_following_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYMININGLAYOUT: {
          if ("layout/activity_my_mining_layout_0".equals(tag)) {
            return new ActivityMyMiningLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_mining_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWLOGINVIEW: {
          if ("layout/activity_new_login_view_0".equals(tag)) {
            return new ActivityNewLoginViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_login_view is invalid. Received: " + tag);
        }
        // The detail and index variants of these layouts have separate local numbers (17 and 18),
        // separate tags and separate binding classes. Passing one's view with the other's id is
        // caught by the tag comparison.
        case  LAYOUT_ACTIVITYNEWMININGDETAILLAYOUT: {
          if ("layout/activity_new_mining_detail_layout_0".equals(tag)) {
            return new ActivityNewMiningDetailLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_mining_detail_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWMININGINDEXLAYOUT: {
          if ("layout/activity_new_mining_index_layout_0".equals(tag)) {
            return new ActivityNewMiningIndexLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_mining_index_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWWEBLAYOUT: {
          if ("layout/activity_new_web_layout_0".equals(tag)) {
            return new ActivityNewWebLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_web_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWBIETASKLAYOUT: {
          if ("layout/activity_newbie_task_layout_0".equals(tag)) {
            return new ActivityNewbieTaskLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_newbie_task_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTERLAYOUT: {
          if ("layout/activity_register_layout_0".equals(tag)) {
            return new ActivityRegisterLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register_layout is invalid. Received: " + tag);
        }
        // Two layouts share the activity_reset_pwd prefix, and only the full tag string, ending in
        // _check or _layout, tells them apart. A root tagged for one but passed with the other's
        // id throws.
        case  LAYOUT_ACTIVITYRESETPWDCHECK: {
          if ("layout/activity_reset_pwd_check_0".equals(tag)) {
            return new ActivityResetPwdCheckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reset_pwd_check is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRESETPWDLAYOUT: {
          if ("layout/activity_reset_pwd_layout_0".equals(tag)) {
            return new ActivityResetPwdLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reset_pwd_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSECURITYSETTING: {
          if ("layout/activity_security_setting_0".equals(tag)) {
            return new ActivitySecuritySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_security_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTARTMININGLAYOUT: {
          if ("layout/activity_start_mining_layout_0".equals(tag)) {
            return new ActivityStartMiningLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_start_mining_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTASKCENTERLAYOUT: {
          if ("layout/activity_task_center_layout_0".equals(tag)) {
            return new ActivityTaskCenterLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_task_center_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTASKINDEXLAYOUT: {
          if ("layout/activity_task_index_layout_0".equals(tag)) {
            return new ActivityTaskIndexLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_task_index_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERCENTERLAYOUT: {
          if ("layout/activity_user_center_layout_0".equals(tag)) {
            return new ActivityUserCenterLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_center_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWALLETINDEXLAYOUT: {
          if ("layout/activity_wallet_index_layout_0".equals(tag)) {
            return new ActivityWalletIndexLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wallet_index_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWALLETWEBLAYOUT: {
          if ("layout/activity_wallet_web_layout_0".equals(tag)) {
            return new ActivityWalletWebLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wallet_web_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYXTASKINDEXLAYOUT: {
          if ("layout/activity_x_task_index_layout_0".equals(tag)) {
            return new ActivityXTaskIndexLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_x_task_index_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_APPBARVIEW: {
          if ("layout/app_bar_view_0".equals(tag)) {
            return new AppBarViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_bar_view is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTINUEMININGLAYOUT: {
          if ("layout/continue_mining_layout_0".equals(tag)) {
            return new ContinueMiningLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for continue_mining_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCIRCLEINDEXLAYOUT: {
          if ("layout/fragment_circle_index_layout_0".equals(tag)) {
            return new FragmentCircleIndexLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_circle_index_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMUNITIESLAYOUT: {
          if ("layout/fragment_communities_layout_0".equals(tag)) {
            return new FragmentCommunitiesLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_communities_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWINVITATIONLAYOUT: {
          if ("layout/fragment_new_invitation_layout_0".equals(tag)) {
            return new FragmentNewInvitationLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_invitation_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWONCHAINLAYOUT: {
          if ("layout/fragment_new_onchain_layout_0".equals(tag)) {
            return new FragmentNewOnchainLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_onchain_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERASSETSDETAILLAYOUT: {
          if ("layout/header_assets_detail_layout_0".equals(tag)) {
            return new HeaderAssetsDetailLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_assets_detail_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERMININGLAYOUT: {
          if ("layout/header_mining_layout_0".equals(tag)) {
            return new HeaderMiningLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_mining_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERNEWMININGVIEW: {
          if ("layout/header_new_mining_view_0".equals(tag)) {
            return new HeaderNewMiningViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_new_mining_view is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERNEWBIETASKVIEW: {
          if ("layout/header_newbie_task_view_0".equals(tag)) {
            return new HeaderNewbieTaskViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_newbie_task_view is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERONASSETSLAYOUT: {
          if ("layout/header_on_assets_layout_0".equals(tag)) {
            return new HeaderOnAssetsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_on_assets_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCIRCLEDETAILVIEW: {
          if ("layout/item_circle_detail_view_0".equals(tag)) {
            return new ItemCircleDetailViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_circle_detail_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEWINVITATIONVIEW: {
          if ("layout/item_new_invitation_view_0".equals(tag)) {
            return new ItemNewInvitationViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_new_invitation_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNOWITHCIRCLEVIEW: {
          if ("layout/item_no_with_circle_view_0".equals(tag)) {
            return new ItemNoWithCircleViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_no_with_circle_view is invalid. Received: " + tag);
        }
        // This is the last case, local number 46. Adding a layout needs a new constant, a table
        // entry, a case here and a key in InnerLayoutIdLookup. A case without a matching table
        // entry is never reached.
        case  LAYOUT_ITEMWALLETBINDHEADERVIEW: {
          if ("layout/item_wallet_bind_header_view_0".equals(tag)) {
            return new ItemWalletBindHeaderViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_wallet_bind_header_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached for any layout id not in INTERNAL_LAYOUT_ID_LOOKUP. The switch has no default, but
    // every number the table can return has a case that returns or throws, so a known id never
    // falls through to this line.
    return null;
  }

  /**
   * Overload for layouts whose root is an array of views. A null or empty array gives null, and
   * for a known id the first view must carry a tag. Every path that does not throw returns null,
   * so none of the 46 layouts gets a binding from this overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This guard protects the views[0] read below; without it an empty array would raise
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Unknown ids skip the tag check, so an untagged first view causes an exception only when the
    // id belongs to this mapper.
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the remaining views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root view's tag string to its R.layout id. A null tag, or a tag not in
   * InnerLayoutIdLookup, gives 0. Example: "layout/header_mining_layout_0" returns
   * R.layout.header_mining_layout, while "layout/header_mining_layout_1" returns 0 because only _0
   * keys are stored.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get(null) would also return null here, so this check only returns 0 early. It also
    // avoids initialising InnerLayoutIdLookup when the first call passes a null tag.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static block. The 46-entry map is therefore
    // built on the first non-null tag lookup, not when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // get returns null for a missing key, and unboxing that null would throw NullPointerException;
    // the conditional turns it into 0 instead.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric binding-variable id into its name. Only id 0 is known, mapping to "_all".
   * SparseArray.get returns null for any other id, and this method returns that null unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the further mappers the binding system should consult besides this one. Each call builds
   * a new list holding three new mapper instances: the androidx base adapters mapper and the
   * mappers of two other packages, referenced by their full names.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three adds below, so the list never resizes.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zendetor.api.DataBinderMapperImpl());
    result.add(new com.zendetor.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for binding-variable names, initialised on first use by convertBrIdToString. It holds a
   * single entry, so any variable id other than 0 has no name here.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-layout map used by getLayoutId. Its keys must match the literals
   * compared in getDataBinder character for character. Its values must be the same R.layout ids
   * keyed in INTERNAL_LAYOUT_ID_LOOKUP, so that a tag resolved here leads back to the same binding
   * class.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The initial capacity of 46 is a sizing hint, not a limit; more entries can still be added
     * and the map will resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(46);

    static {
      // Each key is "layout/" plus the layout name plus "_0", the same form getDataBinder checks,
      // and each value is that layout's resource id.
      sKeys.put("layout/activity_add_firends_to_circle_layout_0", com.almelor.cassava.R.layout.activity_add_firends_to_circle_layout);
      sKeys.put("layout/activity_assets_detail_layout_0", com.almelor.cassava.R.layout.activity_assets_detail_layout);
      sKeys.put("layout/activity_avatar_detail_layout_0", com.almelor.cassava.R.layout.activity_avatar_detail_layout);
      sKeys.put("layout/activity_avatar_index_layout_0", com.almelor.cassava.R.layout.activity_avatar_index_layout);
      sKeys.put("layout/activity_commonity_details_layout_0", com.almelor.cassava.R.layout.activity_commonity_details_layout);
      sKeys.put("layout/activity_email_login_view_0", com.almelor.cassava.R.layout.activity_email_login_view);
      sKeys.put("layout/activity_home_page_layout_0", com.almelor.cassava.R.layout.activity_home_page_layout);
      sKeys.put("layout/activity_join_circle_layout_0", com.almelor.cassava.R.layout.activity_join_circle_layout);
      sKeys.put("layout/activity_main_layout_0", com.almelor.cassava.R.layout.activity_main_layout);
      sKeys.put("layout/activity_manage_friends_layout_0", com.almelor.cassava.R.layout.activity_manage_friends_layout);
      sKeys.put("layout/activity_manage_wallet_layout_0", com.almelor.cassava.R.layout.activity_manage_wallet_layout);
      sKeys.put("layout/activity_mining_index_layout_0", com.almelor.cassava.R.layout.activity_mining_index_layout);
      sKeys.put("layout/activity_mint_nft_layout_0", com.almelor.cassava.R.layout.activity_mint_nft_layout);
      sKeys.put("layout/activity_my_following_layout_0", com.almelor.cassava.R.layout.activity_my_following_layout);
      sKeys.put("layout/activity_my_mining_layout_0", com.almelor.cassava.R.layout.activity_my_mining_layout);
      sKeys.put("layout/activity_new_login_view_0", com.almelor.cassava.R.layout.activity_new_login_view);
      sKeys.put("layout/activity_new_mining_detail_layout_0", com.almelor.cassava.R.layout.activity_new_mining_detail_layout);
      sKeys.put("layout/activity_new_mining_index_layout_0", com.almelor.cassava.R.layout.activity_new_mining_index_layout);
      sKeys.put("layout/activity_new_web_layout_0", com.almelor.cassava.R.layout.activity_new_web_layout);
      sKeys.put("layout/activity_newbie_task_layout_0", com.almelor.cassava.R.layout.activity_newbie_task_layout);
      sKeys.put("layout/activity_register_layout_0", com.almelor.cassava.R.layout.activity_register_layout);
      sKeys.put("layout/activity_reset_pwd_check_0", com.almelor.cassava.R.layout.activity_reset_pwd_check);
      sKeys.put("layout/activity_reset_pwd_layout_0", com.almelor.cassava.R.layout.activity_reset_pwd_layout);
      sKeys.put("layout/activity_security_setting_0", com.almelor.cassava.R.layout.activity_security_setting);
      sKeys.put("layout/activity_start_mining_layout_0", com.almelor.cassava.R.layout.activity_start_mining_layout);
      sKeys.put("layout/activity_task_center_layout_0", com.almelor.cassava.R.layout.activity_task_center_layout);
      sKeys.put("layout/activity_task_index_layout_0", com.almelor.cassava.R.layout.activity_task_index_layout);
      sKeys.put("layout/activity_user_center_layout_0", com.almelor.cassava.R.layout.activity_user_center_layout);
      sKeys.put("layout/activity_wallet_index_layout_0", com.almelor.cassava.R.layout.activity_wallet_index_layout);
      sKeys.put("layout/activity_wallet_web_layout_0", com.almelor.cassava.R.layout.activity_wallet_web_layout);
      sKeys.put("layout/activity_x_task_index_layout_0", com.almelor.cassava.R.layout.activity_x_task_index_layout);
      sKeys.put("layout/app_bar_view_0", com.almelor.cassava.R.layout.app_bar_view);
      sKeys.put("layout/continue_mining_layout_0", com.almelor.cassava.R.layout.continue_mining_layout);
      sKeys.put("layout/fragment_circle_index_layout_0", com.almelor.cassava.R.layout.fragment_circle_index_layout);
      sKeys.put("layout/fragment_communities_layout_0", com.almelor.cassava.R.layout.fragment_communities_layout);
      sKeys.put("layout/fragment_new_invitation_layout_0", com.almelor.cassava.R.layout.fragment_new_invitation_layout);
      sKeys.put("layout/fragment_new_onchain_layout_0", com.almelor.cassava.R.layout.fragment_new_onchain_layout);
      sKeys.put("layout/header_assets_detail_layout_0", com.almelor.cassava.R.layout.header_assets_detail_layout);
      sKeys.put("layout/header_mining_layout_0", com.almelor.cassava.R.layout.header_mining_layout);
      sKeys.put("layout/header_new_mining_view_0", com.almelor.cassava.R.layout.header_new_mining_view);
      sKeys.put("layout/header_newbie_task_view_0", com.almelor.cassava.R.layout.header_newbie_task_view);
      sKeys.put("layout/header_on_assets_layout_0", com.almelor.cassava.R.layout.header_on_assets_layout);
      sKeys.put("layout/item_circle_detail_view_0", com.almelor.cassava.R.layout.item_circle_detail_view);
      sKeys.put("layout/item_new_invitation_view_0", com.almelor.cassava.R.layout.item_new_invitation_view);
      sKeys.put("layout/item_no_with_circle_view_0", com.almelor.cassava.R.layout.item_no_with_circle_view);
      // This is the final entry of 46 and matches the last switch case. A layout listed here but
      // missing from INTERNAL_LAYOUT_ID_LOOKUP would resolve to an id for which getDataBinder
      // returns null.
      sKeys.put("layout/item_wallet_bind_header_view_0", com.almelor.cassava.R.layout.item_wallet_bind_header_view);
    }
  }
}
