/*
 * Empty fragment type that adds nothing to WqbBaseFragment.
 */
package com.dorlevik.mobilefieldwork.ui.module.calendar.fragment;

import com.dorlevik.mobilefieldwork.ui.fragment.WqbBaseFragment;

public class CalendarBaseFragment extends WqbBaseFragment {
}
