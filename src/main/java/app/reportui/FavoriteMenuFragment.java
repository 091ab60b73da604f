/*
 * Adds a favorite (bookmark) action to the options menu of a document fragment and keeps it in
 * step with a FavoritesViewModel. onCreateOptionsMenu creates the item hidden, subscribes to six
 * LiveData streams of the view model and asks for a refresh. Those observers then show, enable,
 * re-icon and relabel the item, open the title dialog, and show failure or saved snackbars.
 * Tapping the item calls toggleFavorite, and a title entered in FavoriteTitleDialog comes back
 * through saveFavorite.
 */
package app.reportui;

import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.view.MenuItemCompat;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.snackbar.Snackbar;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;
import com.zennetec.mobilesky.utils.SnackbarBuilder;
import com.zennetec.requestor.mam.blackberry.R;

import app.binding.FavoritesViewModel;
import logging.Logger;
import app.support.DrawableUtils;

/**
 * Base fragment to (optionally) display a favorite icon menu button.
 */
public abstract class FavoriteMenuFragment extends DocumentFragment
    implements FavoriteTitleDialog.FavoriteListener {

  /**
   * Assigned in each onCreateOptionsMenu and read by the observer callbacks; null until the menu
   * is first created.
   */
  private MenuItem favoriteMenuItem;

  /**
   * Primary action of the saved snackbar: it dismisses the snackbar and, only when hosted by a
   * TabsActivity, calls its selectFavoritesOrMore.
   */
  private void onSavedSnackbarAction(@NonNull Snackbar snackbar) {
    snackbar.dismiss();
    if (getActivity() instanceof TabsActivity) {
      ((TabsActivity) getActivity()).selectFavoritesOrMore();
    }
  }

  /**
   * Binds to the view lifecycle, so observers stop when the view is destroyed. It is called from
   * onCreateOptionsMenu, so a recreated menu replaces the previous set. createViewModel is invoked here
   * and elsewhere; subclasses decide whether it returns the same instance.
   */
  private void observeFavoriteState() {
    final FavoritesViewModel viewModel = createViewModel();
    final LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
    // removeObservers drops every observer bound to this owner on that LiveData, including any
    // added elsewhere with the same owner.
    viewModel.getFavoriteEnabled().removeObservers(viewLifecycleOwner);
    viewModel.getFavoriteLoading().removeObservers(viewLifecycleOwner);
    viewModel.getFavoriteState().removeObservers(viewLifecycleOwner);
    viewModel.getPendingScreenName().removeObservers(viewLifecycleOwner);
    viewModel.getErrorMessage().removeObservers(viewLifecycleOwner);
    viewModel.getFavoriteTitle().removeObservers(viewLifecycleOwner);
    viewModel
        .getFavoriteEnabled()
        .observe(
            viewLifecycleOwner,
            isFavoriteEnabled -> setFavoriteMenuButtonEnabled(isFavoriteEnabled));
    // The item's visibility follows the favorite-loading flag: true shows it, false hides it.
    viewModel
        .getFavoriteLoading()
        .observe(
            viewLifecycleOwner,
            isFavoriteLoading -> setFavoriteMenuButtonVisible(isFavoriteLoading));
    viewModel
        .getFavoriteState()
        .observe(viewLifecycleOwner, isFavorite -> setScreenIsFavorite(isFavorite));
    // Each pending screen name emitted opens the title dialog prefilled with it, unless such a
    // dialog is already showing.
    viewModel
        .getPendingScreenName()
        .observe(viewLifecycleOwner, defaultName -> showFavoriteTextInput(defaultName));
    // The emitted value is a string resource id, shown as the text of a long failure snackbar.
    viewModel
        .getErrorMessage()
        .observe(viewLifecycleOwner, errorMessage -> showAlertFailure(errorMessage));
    viewModel
        .getFavoriteTitle()
        .observe(viewLifecycleOwner, favoriteTitle -> showSavedSnackbar(favoriteTitle));
  }

  private void setFavoriteMenuButtonEnabled(boolean isEnabled) {
    Logger.d(
        "Favorites Flow: setFavoriteMenuButtonEnabled: was called. isEnabled? "
            + isEnabled
            + " | (favoriteMenuItem == null) ? "
            + (favoriteMenuItem == null));
    if (favoriteMenuItem != null) {
      // Enabled only when the view model says enabled and the device is not offline: isEnabled
      // true with offline true gives false, and isEnabled false gives false either way.
      favoriteMenuItem.setEnabled(!isEnabled || connectivity.isOfflineValue() ? false : true);
    }
  }

  private void setFavoriteMenuButtonVisible(boolean isVisible) {
    Logger.d(
        "Favorites Flow: setFavoriteMenuButtonVisible: was called. isVisible? "
            + isVisible
            + " | (favoriteMenuItem == null) ? "
            + (favoriteMenuItem == null));
    if (favoriteMenuItem != null) {
      this.favoriteMenuItem.setVisible(isVisible);
    }
  }

  private void setScreenIsFavorite(boolean isFavorite) {
    Logger.d(
        "Favorites Flow: setScreenIsFavorite: was called. isFavorite? "
            + isFavorite
            + " | (favoriteMenuItem == null) ? "
            + (favoriteMenuItem == null));
    if (favoriteMenuItem != null) {
      // Chosen before the offline check so both branches tint the same bookmark shape; only the
      // tint colour and the description differ.
      int favoriteIconDrawableId =
          isFavorite ? R.drawable.ic_bookmark_solid : R.drawable.ic_bookmark_outline;
      Drawable favoriteIconDrawable =
          DrawableUtils.createTintedDrawable(
              getContext(), com.zennetec.nowchat.R.color.white, favoriteIconDrawableId);
      int contentDescription;

      // Offline overrides the favorite flag: the item is disabled, greyed and described as
      // disabled whatever isFavorite is.
      if (connectivity.isOfflineValue()) {
        favoriteMenuItem.setEnabled(false);
        contentDescription = R.string.bookmark_button_content_description_disabled;
        favoriteIconDrawable =
            DrawableUtils.createTintedDrawable(
                getContext(), R.color.disabled_gray, favoriteIconDrawableId);
      } else {
        favoriteMenuItem.setEnabled(true);
        contentDescription =
            isFavorite
                ? R.string.bookmark_button_content_description_on
                : R.string.bookmark_button_content_description_off;
      }

      // If tinting produced no drawable, the untinted resource id is used instead, so the item
      // still shows an icon.
      if (favoriteIconDrawable != null) {
        favoriteMenuItem.setIcon(favoriteIconDrawable);
      } else {
        favoriteMenuItem.setIcon(favoriteIconDrawableId);
      }
      setFavoriteContentDescription(contentDescription);
    }
  }

  /**
   * Checks the child manager for an existing dialog and shows the new one on the same manager.
   * Keep both tags identical.
   */
  private void showFavoriteTextInput(@Nullable String defaultName) {
    if (getChildFragmentManager().findFragmentByTag("FavoriteTextInputModal") == null) {
      FavoriteTitleDialog.newAddInstance(defaultName)
          .show(getChildFragmentManager(), "FavoriteTextInputModal");
    }
  }

  private void showAlertFailure(@StringRes int title) {
    SnackbarBuilder.makeLongWithResId(title)
        .setBackgroundResource(R.drawable.shape_alert_fail_background)
        .setTextColorResource(R.color.alert_fail_text)
        .show(getView());
  }

  private void showSavedSnackbar(String title) {
    SnackbarBuilder.makeWithText(
            getString(R.string.x_saved_to_your_saved_screens, title),
            4000)
        .setBackgroundResource(R.drawable.shape_alert_success_background)
        .setTextColorResource(R.color.alert_success_text)
        .setPrimaryAction(R.string.show, snackbar -> onSavedSnackbarAction(snackbar))
        .show(getView());
  }

  public void setFavoriteContentDescription(@StringRes int titleRes) {
    // The string is resolved before the null check, so an invalid resource id fails even when
    // there is no menu item.
    final String title = getString(titleRes);
    if (favoriteMenuItem != null) {
      MenuItemCompat.setContentDescription(favoriteMenuItem, title);
    }
  }

  @Override
  public abstract FavoritesViewModel createViewModel();

  @Override
  public void saveFavorite(@NonNull String title, @NonNull String emoji) {
    // Called back by FavoriteTitleDialog; the view model adds the screen under the given title.
    createViewModel().addScreenToFavorites(title);
  }

  @Override
  public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    Logger.d("Favorites Flow : onCreateOptionsMenu: was called");
    // Order 20 places the item among the others by menu order; R.id.favorite is the id
    // onOptionsItemSelected matches.
    favoriteMenuItem =
        menu.add(
            Menu.NONE,
            R.id.favorite,
            20,
            R.string.favorite);

    // Manually tint the icon
    Drawable favoriteIcon =
        DrawableUtils.createTintedDrawable(
            getContext(), com.zennetec.nowchat.R.color.white, R.drawable.ic_bookmark_outline);
    if (favoriteIcon != null) {
      favoriteMenuItem.setIcon(favoriteIcon);
    }

    // Kept in the action bar rather than the overflow; it stays hidden until getFavoriteLoading
    // emits true.
    favoriteMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

    // Explicitly set visibility to false
    favoriteMenuItem.setVisible(false);

    // Observe favorite state from the view model to update the action item icon
    observeFavoriteState();

    // Check the current favorite status when menu is created
    createViewModel().onFavoriteRefresh();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem menuItem) {
    switch (menuItem.getItemId()) {
      // Consumes the click for the favorite item; any other id falls through to the superclass.
      case R.id.favorite:
        createViewModel().toggleFavorite();
        return true;
    }
    return super.onOptionsItemSelected(menuItem);
  }
}
