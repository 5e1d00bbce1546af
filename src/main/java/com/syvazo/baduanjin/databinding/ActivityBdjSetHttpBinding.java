/*
 * Binds the server and test settings layout: seven buttons plus one more, eight text fields, six
 * text views and a nested header binding. inflate creates the view tree without attaching it, adds
 * it to the parent only when asked, then calls bind. bind searches all twenty-three children in a
 * fixed order, breaking out on the first missing one. It then throws a NullPointerException with
 * that id's resource name. When every view is found it passes them to the private constructor, so
 * every field of a returned instance is non-null. The binding only holds references; it sets no
 * text, input rules or click handlers.
 */
package com.syvazo.baduanjin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvazo.baduanjin.R;

/**
 * Binding for the debug server screen: the current and preset hosts, fields for a test host,
 * web address, times and parameters, and their buttons.
 */
public final class ActivityBdjSetHttpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The Button fields, including goWebview, get no listeners here; all click handling is attached
   * by the screen that owns the binding.
   */
  @NonNull
  public final Button buttonFitTime;

  @NonNull
  public final Button buttonParam1;

  @NonNull
  public final Button buttonParam2;

  @NonNull
  public final Button commit;

  @NonNull
  public final Button commit001;

  @NonNull
  public final Button commitDebug;

  @NonNull
  public final Button commitProduction;

  /**
   * The EditText fields are bound as-is; reading, parsing and validating their text, including
   * empty input, is left to the caller.
   */
  @NonNull
  public final EditText etFitTime;

  @NonNull
  public final EditText etInterestTime;

  @NonNull
  public final EditText etParam1;

  @NonNull
  public final EditText etParam2;

  @NonNull
  public final EditText etTestHttp;

  @NonNull
  public final EditText etTestHttpHost;

  @NonNull
  public final EditText etTestHttpPort;

  @NonNull
  public final EditText etWebUrl;

  @NonNull
  public final Button goWebview;

  /**
   * A nested binding made from the view found under R.id.header, not the raw view.
   */
  @NonNull
  public final ComHeaderBinding header;

  /**
   * The binding writes no text into these TextView fields; the caller fills them.
   */
  @NonNull
  public final TextView tvCurrentHttp;

  @NonNull
  public final TextView tvProduction;

  @NonNull
  public final TextView tvTest;

  @NonNull
  public final TextView tvTest001;

  @NonNull
  public final TextView tvTestCity;

  @NonNull
  public final TextView tvTestIp;

  private ActivityBdjSetHttpBinding(@NonNull LinearLayout rootView, @NonNull Button buttonFitTime,
      @NonNull Button buttonParam1, @NonNull Button buttonParam2, @NonNull Button commit,
      @NonNull Button commit001, @NonNull Button commitDebug, @NonNull Button commitProduction,
      @NonNull EditText etFitTime, @NonNull EditText etInterestTime, @NonNull EditText etParam1,
      @NonNull EditText etParam2, @NonNull EditText etTestHttp, @NonNull EditText etTestHttpHost,
      @NonNull EditText etTestHttpPort, @NonNull EditText etWebUrl, @NonNull Button goWebview,
      @NonNull ComHeaderBinding header, @NonNull TextView tvCurrentHttp,
      @NonNull TextView tvProduction, @NonNull TextView tvTest, @NonNull TextView tvTest001,
      @NonNull TextView tvTestCity, @NonNull TextView tvTestIp) {
    this.rootView = rootView;
    this.buttonFitTime = buttonFitTime;
    this.buttonParam1 = buttonParam1;
    this.buttonParam2 = buttonParam2;
    this.commit = commit;
    this.commit001 = commit001;
    this.commitDebug = commitDebug;
    this.commitProduction = commitProduction;
    this.etFitTime = etFitTime;
    this.etInterestTime = etInterestTime;
    this.etParam1 = etParam1;
    this.etParam2 = etParam2;
    this.etTestHttp = etTestHttp;
    this.etTestHttpHost = etTestHttpHost;
    this.etTestHttpPort = etTestHttpPort;
    this.etWebUrl = etWebUrl;
    this.goWebview = goWebview;
    this.header = header;
    this.tvCurrentHttp = tvCurrentHttp;
    this.tvProduction = tvProduction;
    this.tvTest = tvTest;
    this.tvTest001 = tvTest001;
    this.tvTestCity = tvTestCity;
    this.tvTestIp = tvTestIp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBdjSetHttpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBdjSetHttpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so the value handed to bind is the layout root even when
    // a parent is given. A true attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_bdj_set_http, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBdjSetHttpBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // The search runs through buttons, then text fields, the header and finally the text views. id
    // is rewritten before each lookup, so at a break it holds the first missing view. For example,
    // if et_param1 and tv_test_ip are both missing, only et_param1 is reported, because the search
    // stops there.
    missingId: {
      id = R.id.button_fit_time;
      Button buttonFitTime = ViewBindings.findChildViewById(rootView, id);
      if (buttonFitTime == null) {
        break missingId;
      }

      id = R.id.button_param1;
      Button buttonParam1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonParam1 == null) {
        break missingId;
      }

      id = R.id.button_param2;
      Button buttonParam2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonParam2 == null) {
        break missingId;
      }

      id = R.id.commit;
      Button commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.commit_001;
      Button commit001 = ViewBindings.findChildViewById(rootView, id);
      if (commit001 == null) {
        break missingId;
      }

      id = R.id.commit_debug;
      Button commitDebug = ViewBindings.findChildViewById(rootView, id);
      if (commitDebug == null) {
        break missingId;
      }

      id = R.id.commit_production;
      Button commitProduction = ViewBindings.findChildViewById(rootView, id);
      if (commitProduction == null) {
        break missingId;
      }

      id = R.id.et_fit_time;
      EditText etFitTime = ViewBindings.findChildViewById(rootView, id);
      if (etFitTime == null) {
        break missingId;
      }

      id = R.id.et_interest_time;
      EditText etInterestTime = ViewBindings.findChildViewById(rootView, id);
      if (etInterestTime == null) {
        break missingId;
      }

      id = R.id.et_param1;
      EditText etParam1 = ViewBindings.findChildViewById(rootView, id);
      if (etParam1 == null) {
        break missingId;
      }

      id = R.id.et_param2;
      EditText etParam2 = ViewBindings.findChildViewById(rootView, id);
      if (etParam2 == null) {
        break missingId;
      }

      id = R.id.et_test_http;
      EditText etTestHttp = ViewBindings.findChildViewById(rootView, id);
      if (etTestHttp == null) {
        break missingId;
      }

      id = R.id.et_test_http_host;
      EditText etTestHttpHost = ViewBindings.findChildViewById(rootView, id);
      if (etTestHttpHost == null) {
        break missingId;
      }

      id = R.id.et_test_http_port;
      EditText etTestHttpPort = ViewBindings.findChildViewById(rootView, id);
      if (etTestHttpPort == null) {
        break missingId;
      }

      id = R.id.et_web_url;
      EditText etWebUrl = ViewBindings.findChildViewById(rootView, id);
      if (etWebUrl == null) {
        break missingId;
      }

      id = R.id.go_webview;
      Button goWebview = ViewBindings.findChildViewById(rootView, id);
      if (goWebview == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Created before the five text view lookups that follow, directly from the found header
      // view.
      ComHeaderBinding binding_header = ComHeaderBinding.bind(header);

      id = R.id.tv_current_http;
      TextView tvCurrentHttp = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentHttp == null) {
        break missingId;
      }

      id = R.id.tv_production;
      TextView tvProduction = ViewBindings.findChildViewById(rootView, id);
      if (tvProduction == null) {
        break missingId;
      }

      id = R.id.tv_test;
      TextView tvTest = ViewBindings.findChildViewById(rootView, id);
      if (tvTest == null) {
        break missingId;
      }

      id = R.id.tv_test_001;
      TextView tvTest001 = ViewBindings.findChildViewById(rootView, id);
      if (tvTest001 == null) {
        break missingId;
      }

      id = R.id.tv_test_city;
      TextView tvTestCity = ViewBindings.findChildViewById(rootView, id);
      if (tvTestCity == null) {
        break missingId;
      }

      id = R.id.tv_test_ip;
      TextView tvTestIp = ViewBindings.findChildViewById(rootView, id);
      if (tvTestIp == null) {
        break missingId;
      }

      // Reached only after all twenty-three lookups succeed. The cast requires a LinearLayout root
      // and throws ClassCastException for any other type.
      return new ActivityBdjSetHttpBinding((LinearLayout) rootView, buttonFitTime, buttonParam1,
          buttonParam2, commit, commit001, commitDebug, commitProduction, etFitTime, etInterestTime,
          etParam1, etParam2, etTestHttp, etTestHttpHost, etTestHttpPort, etWebUrl, goWebview,
          binding_header, tvCurrentHttp, tvProduction, tvTest, tvTest001, tvTestCity, tvTestIp);
    }
    // Turns the id left by the failed lookup into its qualified resource name, so the message
    // names the missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
