/*
 * Holds an empty subclass of WqbBaseFragment that adds no behaviour.
 */
package com.dorlevik.mobilefieldwork.ui.work.workflow.view.fragment;

import com.dorlevik.mobilefieldwork.ui.fragment.WqbBaseFragment;

public class WorkFlowListBaseFragment extends WqbBaseFragment {
}
