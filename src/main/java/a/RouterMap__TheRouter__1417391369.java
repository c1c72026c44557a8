/*
 * Registers a fixed table of navigation routes with the TheRouter library. Each entry pairs a path
 * string with a target class name, and most entries also carry a needLogin parameter set to the
 * string "true". The static addRoute method builds one RouteItem per route and hands each to
 * RouteMapKt.addRouteItem in a fixed order, 31 in all. ROUTERMAP holds a JSON array with the same
 * 31 paths and params in the same order. The two remaining constants are plain strings that
 * addRoute never reads, and there is no instance state.
 */
package a;

import com.therouter.router.IRouterMapAPT;
import com.therouter.router.RouteItem;
import com.therouter.router.RouteMapKt;

/**
 * No instance members are declared, so everything here can be reached without constructing the
 * class.
 */
public class RouterMap__TheRouter__1417391369 implements IRouterMapAPT {

    /**
     * JSON array of 31 objects, each with path, className, action, description and params keys.
     * The action and description values are always empty strings, and params is either {} or
     * {"needLogin":"true"}. The paths and their order match the RouteItem calls in addRoute,
     * including both "/tasks" and "tasks". Because this is an escaped Java literal, any edit must
     * keep every inner quote as \" or the literal stops compiling.
     */
    public static final String ROUTERMAP = "[{\"path\":\"/credits\",\"className\":\"com.evg.cassava.module.wallet.WalletIndexActivity\",\"action\":\"\",\"description\":\"\",\"params\":{\"needLogin\":\"true\"}},{\"path\":\"/walletManage\",\"className\":\"com.evg.cassava.module.wallet.ManageWalletActivity\",\"action\":\"\",\"description\":\"\",\"params\":{\"needLogin\":\"true\"}},{\"path\":\"/accountCenter\",\"className\":\"com.evg.cassava.module.usercenter.PersonalCenterActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"/aiMining\",\"className\":\"com.evg.cassava.module.twitter_task.XTaskIndexActivity\",\"action\":\"\",\"description\":\"\",\"params\":{\"needLogin\":\"true\"}},{\"path\":\"/earning\",\"className\":\"com.evg.cassava.module.task.TasksIndexFragment\",\"action\":\"\",\"description\":\"\",\"params\":{\"needLogin\":\"true\"}},{\"path\":\"/tasks\",\"className\":\"com.evg.cassava.module.task.TaskIndexActivity\",\"action\":\"\",\"description\":\"\",\"params\":{\"needLogin\":\"true\"}},{\"path\":\"tasks\",\"className\":\"com.evg.cassava.module.task.TaskIndexActivity\",\"action\":\"\",\"description\":\"\",\"params\":{\"needLogin\":\"true\"}},{\"path\":\"/newbieTask\",\"className\":\"com.evg.cassava.module.task.NewbieTaskActivity\",\"action\":\"\",\"description\":\"\",\"params\":{\"needLogin\":\"true\"}},{\"path\":\"/mintNft\",\"className\":\"com.evg.cassava.module.solana.SolanaActivity\",\"action\":\"\",\"description\":\"\",\"params\":{\"needLogin\":\"true\"}},{\"path\":\"/startMining\",\"className\":\"com.evg.cassava.module.mining.StartMiningActivity\",\"action\":\"\",\"description\":\"\",\"params\":{\"needLogin\":\"true\"}},{\"path\":\"/yield\",\"className\":\"com.evg.cassava.module.mining.NewMiningIndexActivity\",\"action\":\"\",\"description\":\"\",\"params\":{\"needLogin\":\"true\"}},{\"path\":\"/miningList\",\"className\":\"com.evg.cassava.module.mining.NewMiningIndexActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"/miningDetails\",\"className\":\"com.evg.cassava.module.mining.NewMiningDetailsActivity\",\"action\":\"\",\"description\":\"\",\"params\":{\"needLogin\":\"true\"}},{\"path\":\"/myMiningHistory\",\"className\":\"com.evg.cassava.module.mining.MyMiningHistoryActivity\",\"action\":\"\",\"description\":\"\",\"params\":{\"needLogin\":\"true\"}},{\"path\":\"/myMining\",\"className\":\"com.evg.cassava.module.mining.MyMiningActivity\",\"action\":\"\",\"description\":\"\",\"params\":{\"needLogin\":\"true\"}},{\"path\":\"/investMining\",\"className\":\"com.evg.cassava.module.mining.ContinueMiningActivity\",\"action\":\"\",\"description\":\"\",\"params\":{\"needLogin\":\"true\"}},{\"path\":\"/login\",\"className\":\"com.evg.cassava.module.login.NewLoginActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"/email_login\",\"className\":\"com.evg.cassava.module.login.EmailLoginActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"/referral\",\"className\":\"com.evg.cassava.module.invite.InviteFriendsActivity\",\"action\":\"\",\"description\":\"\",\"params\":{\"needLogin\":\"true\"}},{\"path\":\"/netWork\",\"className\":\"com.evg.cassava.module.home_page.HomePageActivity\",\"action\":\"\",\"description\":\"\",\"params\":{\"needLogin\":\"true\"}},{\"path\":\"/myFollowingList\",\"className\":\"com.evg.cassava.module.community.MyFollowingActivity\",\"action\":\"\",\"description\":\"\",\"params\":{\"needLogin\":\"true\"}},{\"path\":\"/manageFriendsIndex\",\"className\":\"com.evg.cassava.module.circle.ManageFriendsActivity\",\"action\":\"\",\"description\":\"\",\"params\":{\"needLogin\":\"true\"}},{\"path\":\"/joinExistingCircle\",\"className\":\"com.evg.cassava.module.circle.JoinExistingCircleActivity\",\"action\":\"\",\"description\":\"\",\"params\":{\"needLogin\":\"true\"}},{\"path\":\"/addFriendsToCircle\",\"className\":\"com.evg.cassava.module.circle.AddFriendsToCircleActivity\",\"action\":\"\",\"description\":\"\",\"params\":{\"needLogin\":\"true\"}},{\"path\":\"/myAvatarList\",\"className\":\"com.evg.cassava.module.avatar.AvatarIndexActivity\",\"action\":\"\",\"description\":\"\",\"params\":{\"needLogin\":\"true\"}},{\"path\":\"/wallet_transfer\",\"className\":\"com.evg.cassava.activity.WalletTransferActivity\",\"action\":\"\",\"description\":\"\",\"params\":{\"needLogin\":\"true\"}},{\"path\":\"/pedometer\",\"className\":\"com.evg.cassava.activity.StepTaskActivity\",\"action\":\"\",\"description\":\"\",\"params\":{\"needLogin\":\"true\"}},{\"path\":\"/securitySetting\",\"className\":\"com.evg.cassava.activity.SecuritySettingActivity\",\"action\":\"\",\"description\":\"\",\"params\":{\"needLogin\":\"true\"}},{\"path\":\"/tasks/myTasks\",\"className\":\"com.evg.cassava.activity.MyTaskActivity\",\"action\":\"\",\"description\":\"\",\"params\":{\"needLogin\":\"true\"}},{\"path\":\"/communities\",\"className\":\"com.evg.cassava.activity.CommunitiesActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"/assets_detail\",\"className\":\"com.evg.cassava.activity.AssetsDetailActivity\",\"action\":\"\",\"description\":\"\",\"params\":{\"needLogin\":\"true\"}}]";

    /**
     * Descriptive text constant; addRoute does not read it, so changing it has no effect on which
     * routes are registered.
     */
    public static final String TAG = "Created by jdoe, and APT Version is 1.2.1.";

    /**
     * Public version constant; addRoute does not read it either.
     */
    public static final String THEROUTER_APT_VERSION = "1.2.1";

    /**
     * Each route follows the same three steps: construct a RouteItem from a path, a class name and
     * two empty strings, optionally attach needLogin, then pass the item to
     * RouteMapKt.addRouteItem. Items are registered in declaration order, item0 through item30, so
     * anything order-dependent in the route map sees them in that sequence. Every call of this
     * method hands all 31 items over again, and what the map does with repeated paths is decided
     * by addRouteItem.
     */
    public static void addRoute() {
        // The four constructor arguments line up with the JSON keys path, className, action and
        // description, and the last two are empty for every route here.
        RouteItem item0 = new RouteItem("/credits", "com.almelor.cassava.module.wallet.WalletIndexActivity", "", "");
        // The parameter is attached before registration, so the item is complete when addRouteItem
        // receives it; the value is the string "true", not a boolean.
        item0.addParams("needLogin", "true");
        RouteMapKt.addRouteItem(item0);
        RouteItem item1 = new RouteItem("/walletManage", "com.almelor.cassava.module.wallet.ManageWalletActivity", "", "");
        item1.addParams("needLogin", "true");
        RouteMapKt.addRouteItem(item1);
        // /accountCenter gets no needLogin param. It is one of five routes without it:
        // /accountCenter, /miningList, /login, /email_login and /communities.
        RouteItem item2 = new RouteItem("/accountCenter", "com.almelor.cassava.module.usercenter.PersonalCenterActivity", "", "");
        RouteMapKt.addRouteItem(item2);
        RouteItem item3 = new RouteItem("/aiMining", "com.almelor.cassava.module.twitter_task.XTaskIndexActivity", "", "");
        item3.addParams("needLogin", "true");
        RouteMapKt.addRouteItem(item3);
        RouteItem item4 = new RouteItem("/earning", "com.almelor.cassava.module.task.TasksIndexFragment", "", "");
        item4.addParams("needLogin", "true");
        RouteMapKt.addRouteItem(item4);
        // "/tasks" and the next entry "tasks" differ only by the leading slash. They point at the
        // same class with the same needLogin param, so both spellings are registered as separate
        // items.
        RouteItem item5 = new RouteItem("/tasks", "com.almelor.cassava.module.task.TaskIndexActivity", "", "");
        item5.addParams("needLogin", "true");
        RouteMapKt.addRouteItem(item5);
        RouteItem item6 = new RouteItem("tasks", "com.almelor.cassava.module.task.TaskIndexActivity", "", "");
        item6.addParams("needLogin", "true");
        RouteMapKt.addRouteItem(item6);
        RouteItem item7 = new RouteItem("/newbieTask", "com.almelor.cassava.module.task.NewbieTaskActivity", "", "");
        item7.addParams("needLogin", "true");
        RouteMapKt.addRouteItem(item7);
        RouteItem item8 = new RouteItem("/mintNft", "com.almelor.cassava.module.solana.SolanaActivity", "", "");
        item8.addParams("needLogin", "true");
        RouteMapKt.addRouteItem(item8);
        RouteItem item9 = new RouteItem("/startMining", "com.almelor.cassava.module.mining.StartMiningActivity", "", "");
        item9.addParams("needLogin", "true");
        RouteMapKt.addRouteItem(item9);
        // "/yield" and "/miningList" target the same class, but only "/yield" carries needLogin.
        // The requirement is therefore attached per path rather than per target class.
        RouteItem item10 = new RouteItem("/yield", "com.almelor.cassava.module.mining.NewMiningIndexActivity", "", "");
        item10.addParams("needLogin", "true");
        RouteMapKt.addRouteItem(item10);
        RouteItem item11 = new RouteItem("/miningList", "com.almelor.cassava.module.mining.NewMiningIndexActivity", "", "");
        RouteMapKt.addRouteItem(item11);
        RouteItem item12 = new RouteItem("/miningDetails", "com.almelor.cassava.module.mining.NewMiningDetailsActivity", "", "");
        item12.addParams("needLogin", "true");
        RouteMapKt.addRouteItem(item12);
        RouteItem item13 = new RouteItem("/myMiningHistory", "com.almelor.cassava.module.mining.MyMiningHistoryActivity", "", "");
        item13.addParams("needLogin", "true");
        RouteMapKt.addRouteItem(item13);
        RouteItem item14 = new RouteItem("/myMining", "com.almelor.cassava.module.mining.MyMiningActivity", "", "");
        item14.addParams("needLogin", "true");
        RouteMapKt.addRouteItem(item14);
        RouteItem item15 = new RouteItem("/investMining", "com.almelor.cassava.module.mining.ContinueMiningActivity", "", "");
        item15.addParams("needLogin", "true");
        RouteMapKt.addRouteItem(item15);
        // Neither login route carries needLogin.
        RouteItem item16 = new RouteItem("/login", "com.almelor.cassava.module.login.NewLoginActivity", "", "");
        RouteMapKt.addRouteItem(item16);
        RouteItem item17 = new RouteItem("/email_login", "com.almelor.cassava.module.login.EmailLoginActivity", "", "");
        RouteMapKt.addRouteItem(item17);
        RouteItem item18 = new RouteItem("/referral", "com.almelor.cassava.module.invite.InviteFriendsActivity", "", "");
        item18.addParams("needLogin", "true");
        RouteMapKt.addRouteItem(item18);
        RouteItem item19 = new RouteItem("/netWork", "com.almelor.cassava.module.home_page.HomePageActivity", "", "");
        item19.addParams("needLogin", "true");
        RouteMapKt.addRouteItem(item19);
        RouteItem item20 = new RouteItem("/myFollowingList", "com.almelor.cassava.module.community.MyFollowingActivity", "", "");
        item20.addParams("needLogin", "true");
        RouteMapKt.addRouteItem(item20);
        RouteItem item21 = new RouteItem("/manageFriendsIndex", "com.almelor.cassava.module.circle.ManageFriendsActivity", "", "");
        item21.addParams("needLogin", "true");
        RouteMapKt.addRouteItem(item21);
        RouteItem item22 = new RouteItem("/joinExistingCircle", "com.almelor.cassava.module.circle.JoinExistingCircleActivity", "", "");
        item22.addParams("needLogin", "true");
        RouteMapKt.addRouteItem(item22);
        RouteItem item23 = new RouteItem("/addFriendsToCircle", "com.almelor.cassava.module.circle.AddFriendsToCircleActivity", "", "");
        item23.addParams("needLogin", "true");
        RouteMapKt.addRouteItem(item23);
        RouteItem item24 = new RouteItem("/myAvatarList", "com.almelor.cassava.module.avatar.AvatarIndexActivity", "", "");
        item24.addParams("needLogin", "true");
        RouteMapKt.addRouteItem(item24);
        RouteItem item25 = new RouteItem("/wallet_transfer", "com.almelor.cassava.activity.WalletTransferActivity", "", "");
        item25.addParams("needLogin", "true");
        RouteMapKt.addRouteItem(item25);
        RouteItem item26 = new RouteItem("/pedometer", "com.almelor.cassava.activity.StepTaskActivity", "", "");
        item26.addParams("needLogin", "true");
        RouteMapKt.addRouteItem(item26);
        RouteItem item27 = new RouteItem("/securitySetting", "com.almelor.cassava.activity.SecuritySettingActivity", "", "");
        item27.addParams("needLogin", "true");
        RouteMapKt.addRouteItem(item27);
        // "/tasks/myTasks" has its own target class and is registered independently of the
        // "/tasks" and "tasks" entries above.
        RouteItem item28 = new RouteItem("/tasks/myTasks", "com.almelor.cassava.activity.MyTaskActivity", "", "");
        item28.addParams("needLogin", "true");
        RouteMapKt.addRouteItem(item28);
        // /communities is the last route registered without needLogin.
        RouteItem item29 = new RouteItem("/communities", "com.almelor.cassava.activity.CommunitiesActivity", "", "");
        RouteMapKt.addRouteItem(item29);
        // Final item, item30; once this call returns, all 31 routes in the table have been passed
        // to the route map.
        RouteItem item30 = new RouteItem("/assets_detail", "com.almelor.cassava.activity.AssetsDetailActivity", "", "");
        item30.addParams("needLogin", "true");
        RouteMapKt.addRouteItem(item30);
    }
}
