/*
 * Lets the user pick a country from a list the controller fetches. Fetch requests go out in
 * onCreate and again on every resume, and a CountryListEvent stores the countries and reloads the
 * adapter. Row taps only record the position; onContinue turns it into a country id for the
 * controller, and a CountrySelectedEvent sends the user to StartupActivity. Bus events are only
 * received between onResume and onPause.
 */
package com.fendaria.follow.v2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fendaria.follow.region5.mmol.R;
import com.fendaria.follow.v2.controller.FollowController;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.List;

import javax.inject.Inject;

@SuppressWarnings("FieldCanBeLocal")
public class CountryPicker extends DependencyInjectionActivity {

    CountryAdapter countryAdapter;

    @Inject FollowController controller;
    @Inject  Bus bus;

    private ListView countryList;

    List<com.fendaria.follow.v2.model.Country> countries;
    /**
     * -1 means no row is selected yet, and onContinue does nothing while it holds.
     */
    int selectedPosition = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_picker);
        showProgress(false);

        // fetching the available country list...
        controller.fetchCountries();

        countryAdapter = new CountryAdapter(this, controller);

        countryList = (ListView) findViewById(R.id.country_countryList);
        countryList.setAdapter(countryAdapter);
        countryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                selectedPosition = position;
                // The adapter is given the position and redrawn, so its rows reflect the new
                // choice.
                countryAdapter.setSelectedPosition(position);
                countryAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // otto event bus subscribe
        bus.register(this);
        // making sure country list is refreshed...
        controller.fetchCountries();
    }

    @Override
    protected void onPause() {
        super.onPause();
        bus.unregister(this);
    }


    public void onContinue(View v) {
        if (selectedPosition != -1) { // only if a country is selected
            // The row position indexes countries directly, so that list must already be filled by
            // evCountryList and be in the same order as the adapter's rows.
            String favoritedCountryId = countries.get(selectedPosition).getId();
            controller.selectCountry(favoritedCountryId);
        }
    }

    @Subscribe
    public void evCountryList(com.fendaria.follow.v2.events.CountryListEvent event){
        countries = event.getCountries();
        // The adapter is reloaded through runOnUiThread because list views may only change on the
        // main thread, whichever thread posted the event.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                countryAdapter.reload();
            }
        });
        hideProgress();
    }

    @Subscribe
    public void evCountryListError(com.fendaria.follow.v2.events.CountryListErrorEvent event){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The failure alert is shown on the UI thread; the current selection is left as it
                // was.
                DpAlert.showAlertMessage(CountryPicker.this, getText(R.string.service_failure).toString(), getText(R.string.service_failure_message).toString());
            }
        });
    }




    @Subscribe
    public void event(com.fendaria.follow.v2.events.CountrySelectStartEvent countrySelectStart){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgress(false);
            }
        });
    }

    @Subscribe
    public void event(com.fendaria.follow.v2.events.CountrySelectedEvent countrySelected){
        // Clears any activities above an existing StartupActivity and reuses it instead of
        // starting a second copy, then finishes the picker.
        Intent intent = new Intent(CountryPicker.this, StartupActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }


}
