/*
 * Builds the pages of a pager from a list of ads held inside a LinearLayout subclass. The
 * adapter's a() refills that list from the owner's field b, capped by e, and notifies the pager.
 * instantiateItem then makes one view per entry, built from field d when it is set and from field
 * c otherwise, and destroyItem removes that view. The adapter reads the owner's fields at call
 * time, so they must be set before a() runs or pages are built.
 */
package com.facebook.ads;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public final class NativeAdScrollView extends LinearLayout {
    Context a;
    int e;
    ag b;
    ae d;
    af f;
    ac c;

    protected NativeAdScrollView() {
        super(null);

    }

    static class a extends PagerAdapter {

        /**
         * List of loaded ads.
         */
        private List b = new ArrayList<>();

        final NativeAdScrollView a;

        public a(NativeAdScrollView owner) {
            this.a = owner;
        }

        /**
         * Reloads ads from the view's provider, up to the view's limit.
         */
        public void a() {
            // Clearing first makes each call replace the previous entries rather than append to
            // them.
            b.clear();
            ag adProvider = this.a.b;

            // The count is the smaller of e and b.b(), so with e = 3 and b.b() = 5 only three
            // entries are taken, and a zero or negative e leaves the list empty.
            final int adCount = Math.min(this.a.e, adProvider.b());
            for (int i = 0; i < adCount; i++) {
                q ad = adProvider.c();
                ad.s();
                this.b.add(ad);
            }

            // Makes the pager query getCount and getItemPosition again for the new list.
            notifyDataSetChanged();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)  {
            // The bounds check covers a list shortened by a() after the page was built; the view
            // is removed from the container in every case.
            if (position < this.b.size()) {
                if (this.a.d != null) {
                    ((q) this.b.get(position)).u();
                } else {
                    ac fallbackFactory = this.a.c;
                    this.b.get(position);
                }
            }
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return this.b.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Any object not found in the list yields POSITION_NONE, which tells the pager to drop
            // that page.
            final int position = this.b.indexOf(object);
            if (position < 0)
                return PagerAdapter.POSITION_NONE;
            else
                return position;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view;
            if (this.a.d != null) {

                Context context = this.a.a;
                q ad = (q) this.b.get(position);
                ae adConfig =
                        this.a.d;

                af displayOptions = this.a.f;

                // Display options are chosen in order: the entry's own g() when its d() is true,
                // else the owner's f, else a new af.
                if (ad.d())
                    displayOptions = ad.g();
                else if (displayOptions == null)
                    displayOptions = new af();

                ad.a(adConfig);
                view = new com.facebook.ads.internal.g.f(context, ad, adConfig, displayOptions);

            } else {
                ac fallbackFactory = this.a.c;
                this.b.get(position);
                view = fallbackFactory.a();
            }
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is keyed by its view, since instantiateItem returns the same view it
            // added.
            return view == object;
        }
    }
}
