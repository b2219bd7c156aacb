// Stand-in for devlight.io.library.ntb.NavigationTabBar (the NavigationTabBar library, not served
// here). Only the members the app calls: Model and its Builder (icon, colour, title) and setModels,
// which shows one tab per model (icon above title on the model's colour), the first one selected.
package devlight.io.library.ntb;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class NavigationTabBar extends LinearLayout {

    private final List<Model> models = new ArrayList<>();

    public NavigationTabBar(Context context) {
        this(context, null);
    }

    public NavigationTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setModels(List<Model> models) {
        this.models.clear();
        this.models.addAll(models);
        removeAllViews();
        for (int i = 0; i < this.models.size(); i++) {
            Model model = this.models.get(i);
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(model.title);
            tab.setCompoundDrawablesWithIntrinsicBounds(null, model.icon, null, null);
            tab.setBackgroundColor(model.color);
            tab.setSelected(i == 0);
            tab.setAlpha(i == 0 ? 1f : 0.5f);
            // Tabs get no click handling, so the first stays selected; the library's bar switches
            // the selected tab on touch with an animation.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
    }

    public static class Model {
        private final Drawable icon;
        private final int color;
        private final String title;

        Model(Builder builder) {
            this.icon = builder.icon;
            this.color = builder.color;
            this.title = builder.title;
        }

        public static class Builder {
            private final Drawable icon;
            private final int color;
            private String title = "";

            public Builder(Drawable icon, int color) {
                this.icon = icon;
                this.color = color;
            }

            public Builder title(String title) {
                this.title = title;
                return this;
            }

            public Model build() {
                return new Model(this);
            }
        }
    }
}
