/*
 * Fills a channel row from a MiniChannel: two logos, a localized name, the real name, and a
 * favorite icon tinted blue or white depending on isFavorite. setItem and setClickListener only
 * set dirty bits and request a rebind. executeBindings copies and clears those bits under the
 * lock, then redoes the item-driven updates when the item bit or the full-pass bit is set. Clicks
 * on the card holder and the favorite icon are routed by source id to the current listener with
 * the current item. Nothing inside the item is observed, so its changes appear only after a new
 * setItem or invalidateAll.
 */
package com.evderen.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evderen.tv.R;

public class ListItemChannelsBindingImpl extends ListItemChannelsBinding implements com.evderen.tv.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // card_view has no binding expression, so it is found by id and placed at index 7, while
        // the other views are found through their tags.
        sViewsWithIds.put(R.id.card_view, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback18;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;

    public ListItemChannelsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the number of views: indices 0 to 6 come from tags and card_view is at 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ListItemChannelsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[6]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.cardHolderChannel.setTag(null);
        this.imageChannel.setTag(null);
        this.imageFavorite.setTag(null);
        this.imagePlay.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textChannelName.setTag(null);
        this.textChannelRealName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback18 = new com.evderen.tv.generated.callback.OnClickListener(this, 1);
        mCallback19 = new com.evderen.tv.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-pass flag: it matches the 0x5 mask for the item data and is the
                // only flag that installs the click listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 2 and 1 are the ones that setItem and setClickListener announce; any other id
        // returns false.
        if (2 == variableId) {
            setItem((com.evderen.tv.data.models.MiniChannel) variable);
        }
        else if (1 == variableId) {
            setClickListener((com.evderen.tv.ui.main.tv.ChannelInteractionListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.evderen.tv.data.models.MiniChannel Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable com.evderen.tv.ui.main.tv.ChannelInteractionListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x2 is in neither mask that executeBindings checks (0x5 and 0x4), so a new
            // listener causes a pass that updates no views; clicks read mClickListener when they
            // happen.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemFavorite = false;
        com.evderen.tv.data.models.MiniChannel item = mItem;
        int imageFavoriteAndroidColorBlueImageFavoriteAndroidColorWhite = 0;
        java.lang.String itemNameAr = null;
        java.lang.String itemMobileLogo = null;
        java.lang.String itemRealLogo = null;
        java.lang.String itemRealName = null;
        java.lang.String itemNameEn = null;

        // 0x5 means the item changed or a full pass was requested; a null item leaves every string
        // null and favorite false, so the icon is tinted white.
        if ((dirtyFlags & 0x5L) != 0) {



                if (item != null) {
                    // read item.nameAr
                    itemNameAr = item.getNameAr();
                    // read item.realName
                    itemRealName = item.getRealName();
                    // read item.nameEn
                    itemNameEn = item.getNameEn();
                    // read item.mobileLogo
                    itemMobileLogo = item.getMobileLogo();
                    // read item.realLogo
                    itemRealLogo = item.getRealLogo();
                    // read item.isFavorite()
                    itemFavorite = item.isFavorite();
                }
            // Both colors are resolved through the favorite view's resources on each pass:
            // isFavorite true gives R.color.blue and false gives R.color.white.
            if((dirtyFlags & 0x5L) != 0) {
                if(itemFavorite) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read item.isFavorite() ? @color/blue : @color/white
                imageFavoriteAndroidColorBlueImageFavoriteAndroidColorWhite = ((itemFavorite) ? (androidx.databinding.ViewDataBinding.getColorFromResource(imageFavorite, R.color.blue)) : (androidx.databinding.ViewDataBinding.getColorFromResource(imageFavorite, R.color.white)));
        }

        if ((dirtyFlags & 0x4L) != 0) {
            // The listeners are installed only on the full pass, because they read the item and
            // the listener when a click happens.
            com.evderen.tv.binding.DataBindingAdapterKt.onClick(this.cardHolderChannel, mCallback18);
            // The clicked view is later cast to LottieAnimationView, which holds because only
            // imageFavorite receives this listener.
            this.imageFavorite.setOnClickListener(mCallback19);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            com.evderen.tv.binding.DataBindingAdapterKt.loadImage(this.imageChannel, itemMobileLogo);
            com.evderen.tv.binding.DataBindingAdapterKt.setColorFilter(this.imageFavorite, imageFavoriteAndroidColorBlueImageFavoriteAndroidColorWhite);
            com.evderen.tv.binding.DataBindingAdapterKt.loadImage(this.imagePlay, itemRealLogo);
            // Both the English and the Arabic names are passed, and localizeName decides which one
            // is shown.
            com.evderen.tv.binding.DataBindingAdapterKt.localizeName(this.textChannelName, itemNameEn, itemNameAr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textChannelRealName, itemRealName);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;
        // clickListener
        com.evderen.tv.ui.main.tv.ChannelInteractionListener clickListener = mClickListener;
        // item
        com.evderen.tv.data.models.MiniChannel item = mItem;


        // Id 1 comes from the card holder and calls onChannelClick, and id 2 comes from the
        // favorite icon and calls onFavoriteIconClick; with no listener the click is ignored, and
        // the item is passed even when it is null.
        switch(sourceId) {
            case 2: {
                // clickListener != null
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {


                            clickListener.onFavoriteIconClick(item, ((com.airbnb.lottie.LottieAnimationView)(callbackArg_0)));
                }
                break;
            }
            case 1: {
                // clickListener != null
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {


                            clickListener.onChannelClick(item);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): null
        flag 3 (0x8L): item.isFavorite() is false
        flag 4 (0x10L): item.isFavorite() is true
    flag mapping end*/
}
