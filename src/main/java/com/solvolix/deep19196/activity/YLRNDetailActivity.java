/*
 * An empty activity; everything it does comes from BaseActivity.
 */
package com.solvolix.deep19196.activity;

import com.solvolix.deep19196.base.BaseActivity;

public class YLRNDetailActivity extends BaseActivity {
}
