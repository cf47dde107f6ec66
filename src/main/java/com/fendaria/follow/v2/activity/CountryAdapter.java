package com.fendaria.follow.v2.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.fendaria.follow.v2.controller.FollowController;
import com.fendaria.follow.v2.model.Country;

import java.util.ArrayList;
import java.util.List;

/**
 * The country picker's rows, one per country of the picker's latest list, the chosen one checked.
 */
class CountryAdapter extends BaseAdapter {

    private final CountryPicker activity;
    private List<Country> countries = new ArrayList<Country>();
    private int selectedPosition = -1;

    /** The list comes from the picker's CountryListEvent, not from the controller. */
    CountryAdapter(CountryPicker activity, FollowController controller) {
        this.activity = activity;
    }

    /** Takes the picker's latest list. Must run on the UI thread. */
    void reload() {
        countries = activity.countries != null ? new ArrayList<Country>(activity.countries) : new ArrayList<Country>();
        notifyDataSetChanged();
    }

    void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return countries.size();
    }

    @Override
    public Country getItem(int position) {
        return countries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView row = (CheckedTextView) (convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_single_choice, parent, false));
        row.setText(getItem(position).getName());
        row.setChecked(position == selectedPosition);
        return row;
    }
}
