/*
 * Runs each user flow of the app in Robolectric, one screen at a time. open builds a screen up to
 * resumed, and follow takes the intent the previous screen started, checks its target and opens
 * that target with it, so extras travel as they do in the app. wait advances the main looper's
 * clock so the splash and loading delays elapse without real time. Toasts are counted through
 * ShadowToast, so a test that expects two separate toasts resets it in between. The loading,
 * offers and verif helpers build on each other to reach the later screens, each starting from a
 * fresh LoadingA.
 */
package free.leba.recharge.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Each job of the app, run through its own screens: a screen is started with the intent that the screen
 * before it started, or with the extras that it puts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Store page address. assertRates requires the view intent's data to equal it exactly, while
     * assertShares only requires the share text to contain it.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=free.leba.recharge.mobile";

    /**
     * setup runs create, start, postCreate and resume, so the layout and click listeners exist
     * before any click. The given intent is what the screen's getIntent returns.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Opens the screen that the given one has just started, with the intent it started it with. */
    private static Activity follow(Activity from, Class<? extends Activity> expected) {
        // Takes the latest started intent off the shadow's list, so a later call does not see it
        // again. If nothing was started this is null and the next line throws, failing the test.
        Intent next = shadowOf(from).getNextStartedActivity();
        // Class names are compared because the intent carries only a component name, not a Class
        // object.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return open(expected, next);
    }

    private static void click(Activity screen, int id) {
        // performClick runs the view's click listener synchronously, so any started intent or
        // toast can be checked as soon as this returns.
        screen.findViewById(id).performClick();
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /**
     * Also reads EditText fields, which extend TextView. toString turns a possibly styled text
     * into a plain String.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void wait(int seconds) {
        // Runs every task posted to the paused main looper that falls due within the given
        // seconds, which is how the screens' timed steps are made to happen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Opens LoadingA with the extras that NumA puts. */
    private static LoadingA loading() {
        // buildActivity fills in the target class, so no component is set here. The three extras
        // match those that NumA's btnV puts, as numAOpensLoadingWhenTheShownNumberIsTyped checks.
        Intent intent = new Intent();
        intent.putExtra("numeroL", "0601020304");
        intent.putExtra("emailL", "a.b@mail.com");
        // a7 has the shape NumA produces: the letter a followed by a number from 1 to 999.
        intent.putExtra("referenceL", "a7");
        return open(LoadingA.class, intent);
    }

    private static void assertToast(Activity screen, int message) {
        // The count is cumulative within a test and must be exactly one, so a caller that expects
        // a second toast resets ShadowToast first.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(screen.getString(message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void splashOpensIntroAfterNineSecondsWhenConnected() {
        SplashA splash = open(SplashA.class, new Intent());
        // Nothing may start by eight seconds, and one more second must start IntroA, which pins
        // the delay at nine seconds (8 + 1).
        wait(8);
        assertNull(shadowOf(splash).getNextStartedActivity());
        wait(1);
        follow(splash, IntroA.class);
        // The splash screen finishes itself once IntroA is started.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashOfflineShowsToastAndStays() {
        SplashA splash = open(SplashA.class, new Intent());
        ConnectivityManager connectivity = (ConnectivityManager) splash.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both the mobile and the Wi-Fi entries are cleared after setup, and the toast still
        // appears, which shows that connectivity is checked when the delay ends rather than at
        // creation.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        wait(9);
        assertToast(splash, R.string.internet);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void splashLeftDuringTheDelayOpensNothing() {
        // Kept as a controller so the screen can be driven through pause, stop and destroy before
        // its delay passes.
        ActivityController<SplashA> splash = Robolectric.buildActivity(SplashA.class, new Intent()).setup();
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        // The full nine seconds pass only after destroy. Nothing may be started by a screen that
        // has already gone.
        wait(9);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void introButtonOpensNumA() {
        IntroA intro = open(IntroA.class, new Intent());
        click(intro, R.id.btnStart);
        follow(intro, NumA.class);
    }

    /** Types a number and an email into NumA and presses its first button. */
    private static NumA fill(String number, String email) {
        // Each call opens a fresh NumA, so a second fill in the same test does not see the first
        // one's fields.
        NumA num = open(NumA.class, new Intent());
        type(num, R.id.phNbr, number);
        type(num, R.id.editText, email);
        click(num, R.id.btnA);
        return num;
    }

    @Test
    public void numATellsAnEmptyNumberAndABadEmailApart() {
        // An empty number with a valid email must give the number message, not the email one.
        NumA num = fill("", "a.b@mail.com");
        assertToast(num, R.string.numero);
        // btnV stays hidden whenever btnA rejects the entry.
        assertEquals(View.GONE, num.findViewById(R.id.btnV).getVisibility());
        // Needed because assertToast expects a count of exactly one.
        ShadowToast.reset();

        num = fill("0601020304", "not-an-email");
        assertToast(num, R.string.email);
        assertEquals(View.GONE, num.findViewById(R.id.btnV).getVisibility());
    }

    @Test
    public void numAOpensLoadingWhenTheShownNumberIsTyped() {
        NumA num = fill("0601020304", "a.b@mail.com");
        // A valid pair reveals the answer field and its button, and shows a number that must be
        // typed back.
        assertEquals(View.VISIBLE, num.findViewById(R.id.btnV).getVisibility());
        assertEquals(View.VISIBLE, num.findViewById(R.id.editText2).getVisibility());
        // The number is random, so it is read from the screen. It must lie in 1..999.
        int shown = Integer.parseInt(text(num, R.id.textView17));
        assertTrue(shown >= 1 && shown <= 999);

        // shown % 999 + 1 gives a different value in the same range. For example, 5 gives 6, and
        // 999 wraps to 1 because 999 % 999 is 0.
        type(num, R.id.editText2, String.valueOf(shown % 999 + 1));
        click(num, R.id.btnV);
        assertToast(num, R.string.capatcha);
        assertNull(shadowOf(num).getNextStartedActivity());
        ShadowToast.reset();

        // The answer is right but the email is cleared, so btnV must reject the email. This shows
        // the email is checked again at btnV, not only at btnA.
        type(num, R.id.editText, "");
        type(num, R.id.editText2, String.valueOf(shown));
        click(num, R.id.btnV);
        assertToast(num, R.string.email);
        assertNull(shadowOf(num).getNextStartedActivity());

        type(num, R.id.editText, "a.b@mail.com");
        click(num, R.id.btnV);
        Intent loading = shadowOf(num).getNextStartedActivity();
        assertEquals(LoadingA.class.getName(), loading.getComponent().getClassName());
        assertEquals("0601020304", loading.getStringExtra("numeroL"));
        assertEquals("a.b@mail.com", loading.getStringExtra("emailL"));
        // The reference is a followed by 1 to 999 with no leading zero, for example a7 or a512.
        assertTrue(loading.getStringExtra("referenceL").matches("a([1-9]|[1-9][0-9]|[1-9][0-9][0-9])"));
    }

    @Test
    public void loadingOpensNumAAWithTheValuesAfterFiveSeconds() {
        LoadingA loading = loading();
        // Four seconds and then one more pin the loading delay at five seconds.
        wait(4);
        assertNull(shadowOf(loading).getNextStartedActivity());
        wait(1);
        Intent numAA = shadowOf(loading).getNextStartedActivity();
        assertEquals(NumAA.class.getName(), numAA.getComponent().getClassName());
        // The values are renamed on the way: numeroL becomes Lnum, emailL becomes Lema and
        // referenceL becomes Lreff.
        assertEquals("0601020304", numAA.getStringExtra("Lnum"));
        assertEquals("a.b@mail.com", numAA.getStringExtra("Lema"));
        assertEquals("a7", numAA.getStringExtra("Lreff"));
        assertTrue(loading.isFinishing());
    }

    /**
     * category is bt3 or bt4 and source is RD1 or RD2. Each click must reveal the next group: the
     * category shows RR, then a source shows RgR and btnN.
     */
    private static NumAA offers(int category, int source) {
        LoadingA loading = loading();
        wait(5);
        NumAA numAA = (NumAA) follow(loading, NumAA.class);
        click(numAA, category);
        assertEquals(View.VISIBLE, numAA.findViewById(R.id.RR).getVisibility());
        click(numAA, source);
        assertEquals(View.VISIBLE, numAA.findViewById(R.id.RgR).getVisibility());
        assertEquals(View.VISIBLE, numAA.findViewById(R.id.btnN).getVisibility());
        return numAA;
    }

    /**
     * Checks each of the three amount views against the pattern, then strips the non-digits and
     * checks the result lies in 1..most. For example, 42euro gives 42.
     */
    private static void assertAmounts(NumAA numAA, String pattern, int most) {
        for (int id : new int[] {R.id.r01, R.id.r02, R.id.r03}) {
            String amount = text(numAA, id);
            assertTrue(amount, amount.matches(pattern));
            int value = Integer.parseInt(amount.replaceAll("\\D", ""));
            assertTrue(amount, value >= 1 && value <= most);
        }
    }

    @Test
    public void numAAAmountsFollowCategoryAndSource() {
        // Under RD1, bt3 gives fixed euro amounts written with a space. Switching to RD2 gives
        // amounts with no space, up to 99, such as 37euro.
        NumAA numAA = offers(R.id.bt3, R.id.RD1);
        assertEquals("5 euro", text(numAA, R.id.r01));
        assertEquals("10 euro", text(numAA, R.id.r02));
        assertEquals("15 euro", text(numAA, R.id.r03));
        click(numAA, R.id.RD2);
        assertAmounts(numAA, "\\d+euro", 99);

        // Under RD1, bt4 gives fixed G amounts. RD2 gives Go amounts up to 19.
        numAA = offers(R.id.bt4, R.id.RD1);
        assertEquals("1 G", text(numAA, R.id.r01));
        assertEquals("5 G", text(numAA, R.id.r02));
        assertEquals("10 G", text(numAA, R.id.r03));
        click(numAA, R.id.RD2);
        assertAmounts(numAA, "\\d+Go", 19);
    }

    @Test
    public void numAAWithoutAnAmountShowsTheError() {
        NumAA numAA = offers(R.id.bt3, R.id.RD1);
        // No amount is picked, so btnN must show errspiner and start nothing.
        click(numAA, R.id.btnN);
        assertToast(numAA, R.string.errspiner);
        assertNull(shadowOf(numAA).getNextStartedActivity());
    }

    /** Picks bt3, RD1 and the given amount in NumAA, then opens the Verif screen that btnN starts. */
    private static Activity verif(int amount, Class<? extends Activity> screen) {
        // Always bt3 with RD1, so the amounts are the fixed 5, 10 and 15 euro.
        NumAA numAA = offers(R.id.bt3, R.id.RD1);
        click(numAA, amount);
        click(numAA, R.id.btnN);
        return follow(numAA, screen);
    }

    @Test
    public void eachAmountOpensItsVerifScreenWithTheValues() {
        // Each row holds an amount button, then that Verif screen's reference, number, email and
        // amount views. The ids differ from screen to screen.
        int[][] ids = {
                {R.id.r01, R.id.textView15, R.id.textView16, R.id.textView19, R.id.textView22},
                {R.id.r02, R.id.textView150, R.id.textView160, R.id.textView190, R.id.textView220},
                {R.id.r03, R.id.textView151, R.id.textView161, R.id.textView191, R.id.textView221}};
        String[] amounts = {"5 euro", "10 euro", "15 euro"};
        Class<?>[] screens = {Verif1.class, Verif2.class, Verif3.class};
        for (int i = 0; i < 3; i++) {
            // asSubclass turns the plain Class<?> entry into the Activity type that verif expects,
            // and throws if the entry is not an Activity.
            Activity verif = verif(ids[i][0], screens[i].asSubclass(Activity.class));
            Intent intent = verif.getIntent();
            // Each Verif screen receives a fixed recharge extra of Offer alongside the values it
            // shows.
            assertEquals("Offer", intent.getStringExtra("recharge"));
            assertEquals("a7", text(verif, ids[i][1]));
            assertEquals("0601020304", text(verif, ids[i][2]));
            assertEquals("a.b@mail.com", text(verif, ids[i][3]));
            assertEquals(amounts[i], text(verif, ids[i][4]));
        }
    }

    @Test
    public void verifScreensGoBackToNumAOrOnToTheirResult() {
        // Each row holds an amount button, then that Verif screen's back and confirm button ids.
        int[][] ids = {{R.id.r01, R.id.btnbk, R.id.btnvd}, {R.id.r02, R.id.btnbkk, R.id.btnvdd}, {R.id.r03, R.id.btnbk2, R.id.btnvd2}};
        Class<?>[][] screens = {{Verif1.class, RST1.class}, {Verif2.class, RST2.class}, {Verif3.class, RST3.class}};
        for (int i = 0; i < 3; i++) {
            Activity verif = verif(ids[i][0], screens[i][0].asSubclass(Activity.class));
            // Back must start NumA, and the same Verif screen is then used for confirm. follow
            // takes each started intent, so the two checks do not see each other's.
            click(verif, ids[i][1]);
            follow(verif, NumA.class);
            click(verif, ids[i][2]);
            follow(verif, screens[i][1].asSubclass(Activity.class));
        }
    }

    /**
     * Expects a chooser titled shareVia that wraps a plain-text send. The text must start with
     * shareViaMes and contain the store address.
     */
    private static void assertShares(Activity result, int button) {
        click(result, button);
        Intent chooser = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(result.getString(R.string.shareVia), chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The real send intent sits inside the chooser as a parcelable extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        String message = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(message, message.startsWith(result.getString(R.string.shareViaMes)) && message.contains(STORE));
    }

    private static void assertRates(Activity result, int button) {
        click(result, button);
        Intent view = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(STORE, view.getDataString());
    }

    @Test
    public void resultScreensShareRateAndReturnToIntro() {
        // An empty intent is enough here: these buttons work on the result screens without any
        // extras.
        RST1 rst1 = open(RST1.class, new Intent());
        assertShares(rst1, R.id.btnPar);
        click(rst1, R.id.btnMn);
        follow(rst1, IntroA.class);

        RST2 rst2 = open(RST2.class, new Intent());
        assertRates(rst2, R.id.btnrt);
        click(rst2, R.id.btnMnu);
        follow(rst2, IntroA.class);

        RST3 rst3 = open(RST3.class, new Intent());
        // RST3 is the only result screen that has both a share button and a rate button.
        assertShares(rst3, R.id.btnshare);
        assertRates(rst3, R.id.btnrate);
        click(rst3, R.id.btnmenu);
        follow(rst3, IntroA.class);
    }

    @Test
    public void manifestDeclaresTheCustomPermission() throws Exception {
        // getPermissionInfo throws NameNotFoundException when the manifest does not declare the
        // permission, which is why the test declares throws Exception.
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(Manifest.permission.C2D_MESSAGE,
                context.getPackageManager().getPermissionInfo(Manifest.permission.C2D_MESSAGE, 0).name);
    }
}
