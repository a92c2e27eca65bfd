/*
 * Drives the label edit screen the way a user opens it: a long press on the home grid, then the
 * editor built from the intent that home started. A CompanionPhone stands in for the paired phone;
 * tests that check what the phone is told bring it into range first, and tearDown always takes it
 * away. Once the editor finishes, returnHome hands its result back to home, so the grid's reload
 * can be checked. The tests cover saving an edit, deleting with a confirm dialog in both the round
 * and the square layout, following changes pushed from the phone, and backing out. They use
 * startHome, longPress, waitUntil and dao inherited from HomeTestBase.
 */
package com.lorberia.browser.module.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Button;

import app.browser.oaf.BrowserOAFManager;
import app.common.pool.DataResult;

import com.heytap.wearable.support.widget.HeyBackTitleBar;
import com.lorberia.browser.R;
import com.lorberia.browser.data.db.entity.BrowserLabel;
import com.lorberia.browser.data.proto.Proto;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import phone.CompanionPhone;

/** The label edit screen, E1-E4, opened from the home grid by a long press as the user does. */
@RunWith(RobolectricTestRunner.class)
public class BrowserLabelEditActivityTest extends HomeTestBase {
    /**
     * One simulated phone for each test instance; it only exchanges frames after comeInRange.
     */
    private final CompanionPhone phone = new CompanionPhone();
    private BrowserMainActivity home;
    /**
     * Kept so returnHome can answer the exact request that home started for the editor.
     */
    private ShadowActivity.IntentForResult opened;

    @After
    public void tearDown() {
        phone.leave();
    }

    private BrowserLabelEditActivity openEditor(int labels, int position) throws Exception {
        home = startHome(labels);
        opened = longPress(home, position);
        // Building the editor from the very intent home started gives it the extras home chose for
        // the pressed label.
        assertEquals(BrowserLabelEditActivity.class.getName(), opened.intent.getComponent().getClassName());
        return Robolectric.buildActivity(BrowserLabelEditActivity.class, opened.intent).setup().get();
    }

    /** The edit screen's result handed back to home, as the system does when it closes. */
    private void returnHome(Activity editor) {
        assertTrue(editor.isFinishing());
        // receiveResult matches the result to home's pending request by its intent, the same way a
        // real close would reach onActivityResult.
        shadowOf(home).receiveResult(opened.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    /** The label change the phone is told about. */
    private Proto.EditLabel phoneHears() throws Exception {
        CompanionPhone.Frame frame;
        // Each takeReply waits up to 5000 ms; a timeout gives null and fails the test, and frames
        // with any other cmd are skipped until one with cmd 4 arrives.
        do {
            frame = phone.takeReply(5000);
            assertNotNull(frame);
        } while (frame.cmd != 4);
        return (Proto.EditLabel) frame.message();
    }

    @Test
    @Config(qualifiers = "w227dp-h227dp-round")
    public void doneStoresTheEditTellsThePhoneAndHomeShowsTheNewTitle() throws Exception {
        phone.comeInRange();
        BrowserLabelEditActivity editor = openEditor(4, 0);
        BrowserLabel label = home.adapter.getItem(0);
        assertEquals(label.getLabelTitle(), editor.getBinding().etBsLabelName.getText().toString());
        assertEquals(label.getLabelUrl(), editor.getBinding().etBsLabelUrl.getText().toString());
        // The round layout has no W1 done button; the square tests use the W1 delete button
        // instead, so the buttons in use depend on the screen qualifier.
        assertNull(editor.getBinding().btnW1BsDoneLabel);

        editor.getBinding().etBsLabelName.setText("Search");
        editor.getBinding().btnBsDoneLabel.performClick();
        // Saving finishes off the main thread, so the test polls instead of checking right after
        // the click.
        waitUntil(editor::isFinishing);
        // 101 together with isNeedRefresh=true is the same pair the home screen test sends to make
        // the grid reload.
        assertEquals(101, shadowOf(editor).getResultCode());
        assertTrue(shadowOf(editor).getResultIntent().getBooleanExtra("isNeedRefresh", false));
        assertEquals("Search", dao.getById(label.getId()).getLabelTitle());
        Proto.EditLabel told = phoneHears();
        // Action 2 is reported for an edit, and the delete test below expects action 3.
        assertEquals(2, told.getAction());
        assertEquals("Search", told.getLabel().getName());

        returnHome(editor);
        // The reload runs asynchronously, and the count check afterwards shows the edit replaced
        // the label instead of adding one.
        waitUntil(() -> "Search".equals(home.adapter.getItem(0).getLabelTitle()));
        assertEquals(4, home.adapter.getCount());
    }

    @Test
    @Config(qualifiers = "w227dp-h227dp-notround")
    public void deleteAsksWithTextButtonsAndHidesADefaultLabel() throws Exception {
        phone.comeInRange();
        // The label at position 1 comes from the seeded default set, unlike the user label in the
        // round delete test.
        BrowserLabelEditActivity editor = openEditor(4, 1);
        long id = home.adapter.getItem(1).getId();
        editor.getBinding().btnW1BsDelLabel.performClick();
        // On this screen the negative button is Cancel; closing the dialog with it must leave the
        // editor open and the label in place.
        Button cancel = editor.dialog.findViewById(R.id.negative_id);
        assertEquals(editor.getString(R.string.bs_web_text_cancel), cancel.getText().toString());
        cancel.performClick();
        assertFalse(editor.dialog.isShowing());
        assertFalse(editor.isFinishing());

        editor.getBinding().btnW1BsDelLabel.performClick();
        Button delete = editor.dialog.findViewById(R.id.positive_id);
        assertEquals(editor.getString(R.string.str_bs_label_edit_del), delete.getText().toString());
        delete.performClick();
        waitUntil(editor::isFinishing);
        // A deleted default label stays in the table with status 2, and the grid then drops from 4
        // cells to 3.
        assertEquals(2, dao.getById(id).getStatus());
        assertEquals(3, phoneHears().getAction());
        returnHome(editor);
        waitUntil(() -> home.adapter.getCount() == 3);
    }

    @Test
    @Config(qualifiers = "w227dp-h227dp-round")
    public void roundDeleteUsesIconButtonsAndRemovesAUserLabel() throws Exception {
        // A user label with a current timestamp takes grid position 0, ahead of the four defaults,
        // which is why the editor opens with 5 labels.
        dao.insert(new BrowserLabel(0, -1, "", "Mine", "https://mine.example", false, System.currentTimeMillis(), 0));
        BrowserLabelEditActivity editor = openEditor(5, 0);
        long id = home.adapter.getItem(0).getId();
        editor.getBinding().btnBsDelLabel.performClick();
        assertTrue(editor.dialog.isShowing());
        editor.dialog.findViewById(R.id.positive_id).performClick();
        waitUntil(editor::isFinishing);
        // Unlike a default label, a user label's row is removed, so the lookup returns null.
        assertNull(dao.getById(id));
    }

    @Test
    @Config(qualifiers = "w227dp-h227dp-round")
    public void openEditorFollowsThePhonesUpdateAndClosesOnItsDelete() throws Exception {
        // No phone is brought into range; the phone's change is simulated by writing to the
        // database and posting to the live data directly.
        BrowserLabelEditActivity editor = openEditor(4, 2);
        BrowserLabel label = dao.getById(home.adapter.getItem(2).getId());
        label.setLabelTitle("From phone");
        dao.update(label);
        // A DataResultFlag of true tells observers the labels changed, so the open editor reloads
        // its fields from the database.
        BrowserOAFManager.resultLiveData.setValue(new DataResult.DataResultFlag<>(true));
        waitUntil(() -> "From phone".equals(editor.getBinding().etBsLabelName.getText().toString()));
        assertFalse(editor.isFinishing());

        // A DataResultBoolean posted from the main thread is delivered at once, so the editor is
        // finishing and the toast is shown without waiting.
        BrowserOAFManager.resultLiveData.setValue(new DataResult.DataResultBoolean<>(true));
        assertTrue(editor.isFinishing());
        assertEquals(editor.getString(R.string.str_bs_label_edit_deleted), ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(qualifiers = "w227dp-h227dp-notround")
    public void backClosesWithoutAChange() throws Exception {
        BrowserLabelEditActivity editor = openEditor(4, 0);
        String title = home.adapter.getItem(0).getLabelTitle();
        editor.getBinding().etBsLabelName.setText("Not kept");
        ((HeyBackTitleBar) editor.findViewById(R.id.tvBrowserBackTitle)).leftArea.performClick();
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
        assertEquals(title, dao.getById(home.adapter.getItem(0).getId()).getLabelTitle());
    }
}
