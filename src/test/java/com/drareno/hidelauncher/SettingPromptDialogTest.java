/*
 * Checks that CopyLauncherActivity starts two activities, one of them the HOME_SETTINGS screen,
 * and that the other, handed to SettingPromptDialog, shows the configuration message formatted
 * with the app name.
 */
package com.drareno.hidelauncher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.drareno.GUANYUNCANGYINSI.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingPromptDialogTest {

    @Test
    public void copyLauncherShowsThePromptWithTheAppNameOverTheHomeSetting() {
        ShadowActivity copy = shadowOf(Robolectric.setupActivity(CopyLauncherActivity.class));
        // The first intent taken from the shadow is kept for the prompt; the second must be the
        // home settings action.
        Intent top = copy.getNextStartedActivity();
        assertEquals("android.settings.HOME_SETTINGS", copy.getNextStartedActivity().getAction());
        SettingPromptDialog prompt = Robolectric.buildActivity(SettingPromptDialog.class, top).setup().get();
        assertEquals(prompt.getString(R.string.text_go_configuration_hide_launcher,
                prompt.getString(R.string.app_name)),
                ((TextView) prompt.findViewById(R.id.dialog_message)).getText().toString());
    }
}
