/*
 * Binds one MiniChannel to a favorites row: its mobile logo, real logo, real name and a blue or
 * white tint on the favorite icon. It also routes clicks on the row and on the favorite icon to a
 * FavoritesInteractionListener. Each setter stores its value, sets a bit in mDirtyFlags under the
 * instance lock and calls requestRebind. executeBindings later takes and clears those bits and
 * refreshes only the views they cover: 0x1 is item, 0x2 is clickListener and 0x8 is a full
 * refresh. The two callback OnClickListener objects carry ids 1 and 2, and
 * _internalCallbackOnClick switches on that id to pick the listener method.
 */
package com.evderen.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evderen.tv.R;

public class ListItemFavoritesBindingImpl extends ListItemFavoritesBinding  implements com.evderen.tv.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // card_view and cardHolderChannel have ids but no bindings, so mapBindings places them at
        // slots 5 and 6 of the seven-slot array. Slot 0 is the root and slots 1 to 4 are the bound
        // views.
        sViewsWithIds.put(R.id.card_view, 5);
        sViewsWithIds.put(R.id.cardHolderChannel, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;

    public ListItemFavoritesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ListItemFavoritesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Clearing the tags drops the markers mapBindings used to find these views.
        this.imageChannel.setTag(null);
        this.imageFavorite.setTag(null);
        this.imagePlay.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textChannelName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback23 = new com.evderen.tv.generated.callback.OnClickListener(this, 2);
        mCallback22 = new com.evderen.tv.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x8 alone makes executeBindings refresh
                // the item views and attach both click listeners.
                mDirtyFlags = 0x8L;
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
        // Ids 2, 1 and 7 select item, clickListener and utils. Any other id returns false, so a
        // caller can tell the variable is not part of this layout.
        if (2 == variableId) {
            setItem((com.evderen.tv.data.models.MiniChannel) variable);
        }
        else if (1 == variableId) {
            setClickListener((com.evderen.tv.ui.favorites.FavoritesInteractionListener) variable);
        }
        else if (7 == variableId) {
            setUtils((com.evderen.tv.utilities.GeneralUtility) variable);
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
            // 0x1 falls inside the 0x9 mask in executeBindings, so a new item refreshes both
            // logos, the name and the favorite tint.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable com.evderen.tv.ui.favorites.FavoritesInteractionListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Neither mask in executeBindings checks 0x2, so this rebind changes no view. The new
            // listener still takes effect because _internalCallbackOnClick reads mClickListener at
            // click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setUtils(@Nullable com.evderen.tv.utilities.GeneralUtility Utils) {
        this.mUtils = Utils;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the bits inside the lock means a setter that runs during this
            // pass sets fresh bits and triggers another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evderen.tv.data.models.MiniChannel item = mItem;
        java.lang.String itemRealName = null;
        java.lang.String itemMobileLogo = null;
        int textFavoritesAndroidColorWhiteColorBlue = 0;
        java.lang.String itemRealLogo = null;
        boolean itemIsFavorite = false;

        if ((dirtyFlags & 0x9L) != 0) {



                // With a null item every value keeps its default: the strings stay null and
                // isFavorite stays false, so the icon turns white.
                if (item != null) {
                    // read item.realName
                    itemRealName = item.getRealName();
                    // read item.mobileLogo
                    itemMobileLogo = item.getMobileLogo();
                    // read item.realLogo
                    itemRealLogo = item.getRealLogo();
                    // read item.isFavorite
                    itemIsFavorite = item.isFavorite();
                }
            if((dirtyFlags & 0x9L) != 0) {
                if(itemIsFavorite) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read itemIsFavorite ? @color/blue : @color/white
                textFavoritesAndroidColorWhiteColorBlue = itemIsFavorite ? getColorFromResource(imageFavorite, R.color.blue) : getColorFromResource(imageFavorite, R.color.white);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            com.evderen.tv.binding.DataBindingAdapterKt.loadImage(this.imageChannel, itemMobileLogo);
            com.evderen.tv.binding.DataBindingAdapterKt.setColorFilter(this.imageFavorite, textFavoritesAndroidColorWhiteColorBlue);
            com.evderen.tv.binding.DataBindingAdapterKt.loadImage(this.imagePlay, itemRealLogo);
            com.evderen.tv.binding.DataBindingAdapterKt.localizeName(this.textChannelName, itemRealName, itemRealName);
        }
        // The callback objects never change, so they are attached only on a full refresh, which
        // the constructor's invalidateAll guarantees for the first pass.
        if ((dirtyFlags & 0x8L) != 0) {

            this.imageFavorite.setOnClickListener(mCallback23);
            this.mboundView0.setOnClickListener(mCallback22);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // clickListener
                com.evderen.tv.ui.favorites.FavoritesInteractionListener clickListener = mClickListener;
                // item
                com.evderen.tv.data.models.MiniChannel item = mItem;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;



                // With a null listener the click does nothing; a null item is passed on as is.
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {


                    // Only mCallback23 carries id 2, and it is attached to imageFavorite, so
                    // callbackArg_0 is that view and reaches the listener cast to
                    // LottieAnimationView.
                    clickListener.onFavoriteLottieClick(item, ((com.airbnb.lottie.LottieAnimationView) callbackArg_0));
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // clickListener
                com.evderen.tv.ui.favorites.FavoritesInteractionListener clickListener = mClickListener;
                // item
                com.evderen.tv.data.models.MiniChannel item = mItem;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;



                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {


                    clickListener.onItemClick(item);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
