package com.almelor.cassava;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.almelor.cassava.net.library.EasyConfig;
import com.almelor.cassava.utils.CodeCountDownUtil;
import com.almelor.cassava.utils.KVUtils;
import com.almelor.cassava.utils.UserUtils;
import com.therouter.router.RouteMapKt;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The account tests' shared steps: a signed-out app with its route table, and what a user does. */
public abstract class AccountTestBase extends AppTestBase {

    /**
     * Every test starts signed out, past the consent and the intro, with the route table loaded; a
     * screen that went ends its code countdown.
     */
    @Before
    public void signedOutApp() {
        waitFor(RouteMapKt::getInitedRouteMap);
        CodeCountDownUtil.INSTANCE.reset();
        UserUtils.INSTANCE.clearUserInfo();
        EasyConfig.getInstance().removeHeader("x-cassava-token");
        KVUtils.INSTANCE.put("privacy_agree", true);
        KVUtils.INSTANCE.put("guide_is_show", true);
        while (started() != null) ;
    }

    /** The next screen the app started (from any activity or the application), or null. */
    protected static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Types into a field the way a user does: the field takes the focus first. */
    protected static void type(Activity screen, int id, String text) {
        EditText field = screen.findViewById(id);
        field.requestFocus();
        shadowOf(screen).setCurrentFocus(field);
        field.setText(text);
    }

    protected static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row at this position of a list once the list shows rows. */
    protected static void tapRow(Activity screen, int listId, int position) {
        RecyclerView list = screen.findViewById(listId);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        row(list, position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row at this position of a list, laid out as the screen draws it. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * An OAuth page's redirect back into the app: Android hands the link to the launcher, which keeps
     * it; the home then opens the screen that started the flow. Returns the intent of that screen.
     */
    protected static Intent returnFromBrowser(String link, Class<?> screen) {
        CassavaSplashActivity splash = launch(CassavaSplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent home = started();
        launch(MainActivity.class, home);
        splash.finish();
        Intent next = awaitStarted();
        while (!screen.getName().equals(next.getComponent().getClassName())) next = awaitStarted();
        return next;
    }
}
