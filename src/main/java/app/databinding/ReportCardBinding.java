/*
 * Binds a CardModel to a report card layout: the title, subtitle, info and tag texts, the tag
 * colors, an offline-modified highlight, a background for zombie cards and content descriptions on
 * the call and navigate buttons. setCardModel or invalidateAll sets a bit in dirtyFlags under a
 * lock and requests a rebind. executeBindings then takes and clears the bits, reads every model
 * value in one pass and pushes them to the views. The constraint layout and the selector are
 * located for the base class but not bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import binding2.ViewBindingAdapters;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.rest.models.application.report.documents.templates.map.CardModel;

public class ReportCardBinding
        extends CardModelBinding {

    private static final IncludedLayouts includedLayouts = null;

    /**
     * Views reached by id rather than by binding tag get slots 10 and 11, after the ten bound
     * views in slots 0 to 9, so mapBindings allocates 12 slots.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.map_template_constraint_layout, 10);
        viewIdMap.put(R.id.selector, 11);
    }

    /**
     * Bit 0x1 marks a new card model and 0x2 a full rebind; the constructor replaces the initial
     * -1 with 0x2 through invalidateAll.
     */
    private long dirtyFlags = -1;
    public ReportCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includedLayouts, viewIdMap));
    }
    private ReportCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.view.View) bindings[11]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[6]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[5]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[4]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[3]
            );
        // Clears the tags that mapBindings read to locate each bound view.
        this.cardView.setTag(null);
        this.offlineCloudView.setTag(null);
        this.callButton.setTag(null);
        this.navigateButton.setTag(null);
        this.innerCardView.setTag(null);
        this.relativeLayout.setTag(null);
        this.locationLabel.setTag(null);
        this.textSubtitle.setTag(null);
        this.textValue.setTag(null);
        this.tvFooter.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the views show the null-model defaults even before a card
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 73 is handled; any other id returns false and changes nothing, and a
        // value of another type fails the cast with a ClassCastException.
        if (73 == variableId) {
            setCardModel((CardModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model before taking the lock, then notifies listeners of property 73 and
     * schedules executeBindings, which reads mCardModel when it runs, so several calls made before
     * then end in one bind with the latest model.
     */
    @Override
    public void setCardModel(@Nullable CardModel CardModel) {
        this.mCardModel = CardModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a setter called during the bind marks a
        // new pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String cardModelSubTitle = null;
        java.lang.String cardModelGetTag = null;
        java.lang.String cardModelGetInfo = null;
        android.graphics.drawable.Drawable backgroundViewAndroidDrawableAppCompatResourcesGetDrawableBackgroundViewGetContextRPhantomBg = null;
        java.lang.String callRegardingViewAndroidStringLanguageValue = null;
        int cardModelIsModifiedOfflineCardViewAndroidColorOfflineModifiedIndicatorBackgroundCardViewAndroidColorWhiteCornerSize = 0;
        int cardModelGetTagTextColor = 0;
        float cardModelIsModifiedOfflineCardOfflineCloudViewGetContextResourcesGetDimensionRDimenOfflineModifiedCardOutlineSizeContentLayoutGetContextResourcesGetDimensionRDimenMarginx = 0;
        java.lang.String callRegardingViewAndroidStringLanguageValue1 = null;
        boolean cardModelIsModifiedOffline = false;
        java.lang.String cardModelGetTitle = null;
        boolean cardModelIsZombie = false;
        int cardModelGetTagBackgroundColor = 0;

        // When cardModel is null every local keeps its default: null texts, color 0 and false
        // flags, so the card shows white with a margin_0x inset and no phantom background.
        CardModel cardModel = mCardModel;
        long dirtyFlagsAndFlag = dirtyFlags & 0x3L;
        if (dirtyFlagsAndFlag != 0) {

            if (cardModel != null) {
                // read cardModel.subTitle
                cardModelSubTitle = cardModel.getSubTitle();
                // read cardModel.tag
                cardModelGetTag = cardModel.getTag();
                // read cardModel.info
                cardModelGetInfo = cardModel.getInfo();
                // read cardModel.tagTextColor
                cardModelGetTagTextColor = cardModel.getTagTextColor();
                // read cardModel.isModifiedOffline()
                cardModelIsModifiedOffline = cardModel.isModifiedOffline();
                // read cardModel.title
                cardModelGetTitle = cardModel.getTitle();
                // read cardModel.isZombie()
                cardModelIsZombie = cardModel.isZombie();
                // read cardModel.tagBackgroundColor
                cardModelGetTagBackgroundColor = cardModel.getTagBackgroundColor();
            }
            // Bits 0x4 to 0x80 record which side of each conditional applies; a card that is
            // modified offline and not a zombie turns a snapshot of 0x1 into 0xA5. The view
            // updates below only test 0x3.
            if((dirtyFlagsAndFlag) != 0) {
                if(cardModelIsModifiedOffline) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlagsAndFlag) != 0) {
                if(cardModelIsZombie) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // These strings are built even when the model is null, with the title passed as
                // the format argument.
                callRegardingViewAndroidStringLanguageValue = navigateButton.getResources().getString(R.string.action_navigate_to_item, cardModelGetTitle);
                callRegardingViewAndroidStringLanguageValue1 = callButton.getResources().getString(R.string.action_call_regarding, cardModelGetTitle);
                // A card modified offline gets the indicator color on the outer card and an
                // outline-size margin on the inner card, leaving a band of the outer color around
                // it; otherwise the outer card is white and the margin is margin_0x.
                cardModelIsModifiedOfflineCardViewAndroidColorOfflineModifiedIndicatorBackgroundCardViewAndroidColorWhiteCornerSize = cardModelIsModifiedOffline ? getColorFromResource(cardView, R.color.offline_modified_indicator_background) : getColorFromResource(cardView, android.R.color.white);
                cardModelIsModifiedOfflineCardOfflineCloudViewGetContextResourcesGetDimensionRDimenOfflineModifiedCardOutlineSizeContentLayoutGetContextResourcesGetDimensionRDimenMarginx = innerCardView.getResources().getDimension(cardModelIsModifiedOffline ? R.dimen.offline_modified_card_outline_size : R.dimen.margin_0x);
                // A null drawable for a non-zombie card clears any phantom background left from an
                // earlier model.
                backgroundViewAndroidDrawableAppCompatResourcesGetDrawableBackgroundViewGetContextRPhantomBg = cardModelIsZombie ? androidx.appcompat.content.res.AppCompatResources.getDrawable(relativeLayout.getContext(), R.drawable.phantom_bg) : null;

        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.cardView.setCardBackgroundColor(cardModelIsModifiedOfflineCardViewAndroidColorOfflineModifiedIndicatorBackgroundCardViewAndroidColorWhiteCornerSize);
            // The visibility of the cloud view follows isModifiedOffline directly.
            ViewBindingAdapters.setVisibleState(this.offlineCloudView, cardModelIsModifiedOffline);
            ViewBindingAdapters.setLayoutMargin(this.innerCardView, cardModelIsModifiedOfflineCardOfflineCloudViewGetContextResourcesGetDimensionRDimenOfflineModifiedCardOutlineSizeContentLayoutGetContextResourcesGetDimensionRDimenMarginx);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.relativeLayout, backgroundViewAndroidDrawableAppCompatResourcesGetDrawableBackgroundViewGetContextRPhantomBg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.locationLabel, cardModelGetInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textSubtitle, cardModelSubTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textValue, cardModelGetTag);
            // A null model leaves the tag text color at 0, which is fully transparent.
            this.textValue.setTextColor(cardModelGetTagTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFooter, cardModelGetTitle);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Content descriptions exist from API 4 and setBackgroundTintList from API 21, so
            // older platforms skip those calls; the tint wraps the tag background color in a
            // single-color ColorStateList.
            if (getBuildSdkInt() >= 4) {
                this.callButton.setContentDescription(callRegardingViewAndroidStringLanguageValue1);
                this.navigateButton.setContentDescription(callRegardingViewAndroidStringLanguageValue);
            }
            if (getBuildSdkInt() >= 21) {
                this.textValue.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(cardModelGetTagBackgroundColor));
            }
        }
    }
}
