/*
 * Lets the user pick a country calling code from a list loaded from the server and hands it back
 * to the caller. initView wires the list, adapter, letter index and search box, and initData
 * attaches the listeners and starts the request. CountryListObserver then sorts the result, stores
 * it in countries, fills the adapter and only then shows the letter index. Touching a letter
 * scrolls through ChooseCountryLetterListener, and tapping a row returns the CountryCode and
 * closes the screen.
 */
package com.hjq.tangNet.mvp.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbeno.tangNet.R;
import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.ui.bean.CountryCode;
import com.netease.nim.uikit.common.ui.liv.LetterIndexView;

import app.api.ApiRequests;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChooseCountryActivity extends MyActivity {

    /**
     * Extra key and result code for the returned CountryCode; LoginActivity reads the extra only
     * when the result code is 3.
     */
    public   static  final  String  SELECE_ITEM ="selected_item";
    public   static  final  int  SELECE_CODE =3;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_cuntry;
    }

    @Override
    protected void initView() {

        RecyclerView recyclerView = findViewById(R.id.recycler);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        countryAdapter = new CountryCodeAdapter(this);
        recyclerView.setAdapter(countryAdapter);
        letterIndex = findViewById(R.id.liv_index);
        String[] chooseLetterList = getResources().getStringArray(R.array.choose_letter_list);
        letterIndex.setLetters(chooseLetterList);
        searchInput = findViewById(R.id.input);
        // Stays hidden until CountryListObserver makes it visible after a successful load.
        letterIndex.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        countryAdapter.setOnItemClickListener((countryCode, position, vh) -> {
                    Intent intent = new Intent();
                    intent.putExtra(SELECE_ITEM, countryCode);
                    setResult(SELECE_CODE, intent);
                    finish();
        });
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        letterIndex.setOnTouchingLetterChangedListener(new ChooseCountryLetterListener(this));
        ApiRequests.getCountryCodesMapped(this).subscribe(new CountryListObserver(this, this));
    }

    /**
     * The full sorted list from the last successful load, assigned by CountryListObserver.
     */
    List<CountryCode> countries = new ArrayList<>();
    private LinearLayoutManager layoutManager;


    private EditText searchInput;
    CountryCodeAdapter countryAdapter;
    LetterIndexView letterIndex;

    /**
     * Scrolls so that the first row whose section has the same first character as section sits at
     * the top. Only first characters are compared, so "B" and "Bx" land on the same row. A missing
     * or empty list, or an empty section, does nothing, and when no row matches the list stays
     * where it is.
     */
    public  void scrollToSection(String section) {
        List<CountryCode> list = countryAdapter.getDatas();
        if (list == null || list.isEmpty()) {
            return;
        }


        if (TextUtils.isEmpty(section)) return;

        int size = list.size();
        for (int i = 0; i < size; i++) {
            String sectionCode = section.substring(0, 1);
            String firstinListSection = list.get(i).getSection();
            String first = firstinListSection.substring(0, 1);
            if (TextUtils.equals(sectionCode, first)) {
                if (layoutManager != null) {
                    layoutManager.scrollToPositionWithOffset(i, 0);
                }
                break;

            }
        }


    }

    /**
     * Returns, in input order, the countries whose pinyin or name contains query anywhere,
     * ignoring case. Pattern.quote makes the query literal, so "a.b" matches only the text a.b and
     * not "axb". An empty query matches every entry, because find succeeds on the empty match.
     */
    public   List<CountryCode> search(String query, List<CountryCode> countries) {
        List<CountryCode> result = new ArrayList<>();
        Pattern pattern = Pattern.compile(Pattern.quote(query), Pattern.CASE_INSENSITIVE);

        for (int i = 0; i < countries.size(); i++) {
            Matcher matcher = pattern.matcher(countries.get(i).getPinyin());
            Matcher matcher1 = pattern.matcher(countries.get(i).getCountry_name());

            if (matcher.find() || matcher1.find()) {
                result.add(countries.get(i));
            }

        }
        return result;
    }
}
