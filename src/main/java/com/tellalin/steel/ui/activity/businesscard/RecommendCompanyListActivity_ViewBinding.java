/*
 * Wires the company list screen's views into the activity's fields and sends clicks on the search
 * text, the identity row and the area row to the activity's onViewClicked. The two-argument
 * constructor finds each required view under the given root, casts it to the field's type, and
 * installs the click listeners. unbind clears the fields and detaches those listeners, and a
 * second unbind throws IllegalStateException.
 */
package com.tellalin.steel.ui.activity.businesscard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellalin.steel.R;
import com.tellalin.steel.view.ClearWriteEditText;

public class RecommendCompanyListActivity_ViewBinding implements Unbinder {
  private RecommendCompanyListActivity target;

  private View idTvSearchView;

  private View idRlSelectIdentityView;

  private View idRlSelectAreaView;

  /**
   * Searches from the window's decor view, so the layout must already be set.
   */
  public RecommendCompanyListActivity_ViewBinding(RecommendCompanyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecommendCompanyListActivity_ViewBinding(final RecommendCompanyListActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view's type does not match the field.
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    target.idIvSelectArea = Utils.findRequiredViewAsType(source, R.id.id_iv_select_area, "field 'idIvSelectArea'", ImageView.class);
    target.idTvSelectIdentity = Utils.findRequiredViewAsType(source, R.id.id_tv_select_identity, "field 'idTvSelectIdentity'", TextView.class);
    target.idTvSelectArea = Utils.findRequiredViewAsType(source, R.id.id_tv_select_area, "field 'idTvSelectArea'", TextView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.id_et_search, "field 'mEtSearch'", ClearWriteEditText.class);
    // id_tv_search is both the mSearchTv field and a click source, so it is found once and also
    // kept in idTvSearchView for unbinding.
    view = Utils.findRequiredView(source, R.id.id_tv_search, "field 'mSearchTv' and method 'onViewClicked'");
    target.mSearchTv = Utils.castView(view, R.id.id_tv_search, "field 'mSearchTv'", TextView.class);
    idTvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The identity and area rows have no fields; they are kept only so their listeners can be
    // removed later.
    view = Utils.findRequiredView(source, R.id.id_rl_select_identity, "method 'onViewClicked'");
    idRlSelectIdentityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_select_area, "method 'onViewClicked'");
    idRlSelectAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecommendCompanyListActivity target = this.target;
    // target is nulled before clearing, so a repeated unbind fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv = null;
    target.smart = null;
    target.idIvSelectArea = null;
    target.idTvSelectIdentity = null;
    target.idTvSelectArea = null;
    target.mEtSearch = null;
    target.mSearchTv = null;

    // Removing the listeners drops their captured reference to the activity.
    idTvSearchView.setOnClickListener(null);
    idTvSearchView = null;
    idRlSelectIdentityView.setOnClickListener(null);
    idRlSelectIdentityView = null;
    idRlSelectAreaView.setOnClickListener(null);
    idRlSelectAreaView = null;
  }
}
