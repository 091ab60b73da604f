/*
 * Switches between two bottom-bar tabs. After each switch it waits for text that belongs to that
 * tab's screen and asserts that text from the other screen is gone. findTab searches the view tree
 * depth first for a BottomNavigationItemView whose menu item title equals the wanted one. tapTab
 * clicks that item and idles, so the next wait starts from the switched screen.
 */
package com.zennetec.mobilesky.ui.dynamic_menu.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;

import org.junit.Test;
import org.junit.runner.RunWith;

import testsupport.Instance;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/**
 * Signed in, the user taps the tab "My work" of the server's tab bar and sees its redirection's list (open
 * incidents); back on "Applications" the application list shows again.
 */
@RunWith(Instance.Runner.class)
public class TabNavigationTest {

    @Test
    public void tabsShowTheirScreens() throws Exception {
        Activity main = Instance.signIn(Instance.start(), "admin", "admin");
        View screen = main.getWindow().getDecorView();

        tapTab(screen, "My work");
        Instance.waitFor("open incidents", () -> Instance.hasText(screen, "Open incidents")
                && Instance.hasText(screen, "INC0010023"));
        // "Knowledge" is one of the applications, so its absence shows the application list was
        // replaced, not just covered.
        assertFalse(Instance.hasText(screen, "Knowledge"));

        tapTab(screen, "Applications");
        Instance.waitFor("applications", () -> Instance.hasText(screen, "Knowledge"));
        // The reverse check: the incident number from the other tab must be gone.
        assertFalse(Instance.hasText(screen, "INC0010023"));
    }

    /** Taps the bottom bar's item whose title is title. */
    private static void tapTab(View screen, String title) {
        BottomNavigationItemView item = findTab(screen, title);
        assertNotNull("no tab " + title, item);
        item.performClick();
        Instance.idle();
    }

    private static BottomNavigationItemView findTab(View view, String title) {
        // The tab is matched by its menu item's title, not by any TextView, so labels elsewhere on
        // the screen cannot match.
        if (view instanceof BottomNavigationItemView
                && title.contentEquals(((BottomNavigationItemView) view).getItemData().getTitle())) {
            return (BottomNavigationItemView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                BottomNavigationItemView found = findTab(((ViewGroup) view).getChildAt(i), title);
                if (found != null) return found;
            }
        }
        return null;
    }
}
