/*
 * Fills the layout's recycler with one row per entry of getActivityClasses, in that order. Each
 * row stands for the component named package plus a dot plus the entry. It shows that activity's
 * manifest label, or the raw entry when the package manager doesn't know the component, and a tap
 * starts the component through ActivityNavigator. The recycler exists only once super.onCreate has
 * set the content layout.
 */
package com.ixlerel.dev18615.app135720;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A screen whose content is a list of the app's screens, each labelled as the manifest names it;
 * a tap opens that screen.
 */
public abstract class AndromoRecyclerActivity extends AndromoActivity {

    /** The recycler and ad space of the gallery grid serve the list as well. */
    @Override
    protected void setContentLayout() {
        setContentView(R.layout.photo_index_main);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate sets the theme and calls setContentLayout, so the recycler has to be
        // looked up after it; before that, findViewById would return null.
        super.onCreate(savedInstanceState);
        RecyclerView recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new ScreenAdapter());
    }

    final class ScreenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Read once when the adapter is built, so the item count stays fixed for the adapter's
         * life.
         */
        private final String[] classNames = getActivityClasses();

        @Override
        public int getItemCount() {
            return classNames.length;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_1, parent, false);
            return new RecyclerView.ViewHolder(view) { };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            // Example: the entry About in package p gives the component p.About, which has to
            // match a class name in the manifest.
            final ComponentName component = new ComponentName(getPackageName(),
                    getPackageName() + "." + classNames[position]);
            CharSequence label = classNames[position];
            try {
                // On NameNotFoundException the label stays the raw entry, so an unknown name still
                // shows as a row.
                label = getPackageManager().getActivityInfo(component, 0).loadLabel(getPackageManager());
            } catch (PackageManager.NameNotFoundException e) {
            }
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(label);
            // The listener is set again on every bind, since a recycled row may now stand for
            // another position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityNavigator.navigate(AndromoRecyclerActivity.this, new Intent().setComponent(component));
                }
            });
        }
    }
}
