/*
 * Binds the views of home_fragment_layout to typed final fields, so a screen can reach each view
 * without repeated lookups. An instance comes from either inflate overload, which inflates the
 * layout and hands its root to bind, or from bind called on a root inflated elsewhere. bind looks
 * up every required child by id in a fixed order and builds the binding only when all of them are
 * found. Otherwise it throws a NullPointerException naming the first id that was missing. The root
 * must be a SwipeRefreshLayout, and it fills both the private rootView and the public
 * swipeRefreshLayout field.
 */
package org.midetia.r2pool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import org.midetia.r2pool.R;

/**
 * Hand-written view binding for {@code R.layout.home_fragment_layout},
 * in the shape of generated view binding.
 */
public final class HomeFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. When the binding is built through bind, the
   * same object is also stored in swipeRefreshLayout, so the two fields refer to one view.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Every public field is final. When the binding comes from bind, each holds a view found under
   * the root by the R.id of the same name and of the declared type. The constructor checks
   * nothing, so a direct caller must supply non-null views itself.
   */
  @NonNull
  public final ImageView avatar;

  /**
   * Card containers are ordinary descendants. Each lookup searches the whole subtree under the
   * root, so views such as ethBalance are found whether or not they sit inside a card.
   */
  @NonNull
  public final ConstraintLayout chiaInfoCard;

  @NonNull
  public final ConstraintLayout chivesInfoCard;

  @NonNull
  public final TextView coinAvgRate;

  /**
   * coinAvgRate and coinReportedRate carry no group prefix and are looked up like the rest;
   * nothing in this class ties them to a particular group.
   */
  @NonNull
  public final TextView coinReportedRate;

  @NonNull
  public final TextView ethAvgHashRateTitle;

  @NonNull
  public final TextView ethBalance;

  /**
   * Guideline fields are ConstraintLayout positioning helpers, yet bind treats them like any other
   * required view, so deleting one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline ethDivider;

  @NonNull
  public final TextView ethHashrate;

  @NonNull
  public final TextView ethHashrateTitle;

  @NonNull
  public final ConstraintLayout ethInfoCard;

  @NonNull
  public final TextView ethReportedHashRateTitle;

  /**
   * Buttons are only referenced here; this class attaches no click handling, so whoever holds the
   * binding must wire it.
   */
  @NonNull
  public final Button ethTransferButton;

  @NonNull
  public final Button ethWithdrawBtn;

  @NonNull
  public final Guideline guideline8;

  @NonNull
  public final Button inviteBtn;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView minersCount;

  @NonNull
  public final TextView referralCount;

  @NonNull
  public final TextView referralTitle;

  /**
   * Not looked up: bind casts the root into this field, because findChildViewById never matches
   * the root view itself.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Found by id under the root, so despite its name this is a nested container and not the layout
   * root.
   */
  @NonNull
  public final ConstraintLayout totalEarningRoot;

  @NonNull
  public final TextView totalEarningTitle;

  @NonNull
  public final TextView totalEarningValue;

  @NonNull
  public final TextView username;

  /**
   * The xcc, xch and zil groups share the same members: titles, average and reported rates,
   * balance, hashrate, a divider, a side wrapper, and transfer and withdraw buttons. The eth group
   * has no rate TextViews or side wrapper of its own. Field names copy the layout ids exactly,
   * including the differing Hashrate and HashRate spellings. A renamed layout id therefore needs
   * the matching field, parameter and lookup renamed too.
   */
  @NonNull
  public final TextView xccAvgHashrateTitle;

  @NonNull
  public final TextView xccAvgRate;

  @NonNull
  public final TextView xccBalance;

  @NonNull
  public final Guideline xccDivider;

  @NonNull
  public final TextView xccHashrate;

  @NonNull
  public final TextView xccHashrateTitle;

  @NonNull
  public final TextView xccReportedHashRateTitle;

  @NonNull
  public final TextView xccReportedRate;

  /**
   * LinearLayout wrappers are required just like the TextViews near them; bind does not check that
   * the rate views actually sit inside them.
   */
  @NonNull
  public final LinearLayout xccSideInfoWrapper;

  @NonNull
  public final Button xccTransferButton;

  @NonNull
  public final Button xccWithdrawBtn;

  @NonNull
  public final TextView xchAvgHashrateTitle;

  @NonNull
  public final TextView xchAvgRate;

  @NonNull
  public final TextView xchBalance;

  @NonNull
  public final Guideline xchDivider;

  @NonNull
  public final TextView xchHashrate;

  @NonNull
  public final TextView xchHashrateTitle;

  @NonNull
  public final TextView xchReportedHashRateTitle;

  @NonNull
  public final TextView xchReportedRate;

  @NonNull
  public final LinearLayout xchSideInfoWrapper;

  @NonNull
  public final Button xchTransferButton;

  @NonNull
  public final Button xchWithdrawBtn;

  @NonNull
  public final TextView zilAvgHashrateTitle;

  @NonNull
  public final TextView zilAvgRate;

  @NonNull
  public final TextView zilBalance;

  @NonNull
  public final Guideline zilDivider;

  @NonNull
  public final TextView zilHashrate;

  @NonNull
  public final TextView zilHashrateTitle;

  @NonNull
  public final ConstraintLayout zilInfoCard;

  @NonNull
  public final TextView zilReportedHashRateTitle;

  @NonNull
  public final TextView zilReportedRate;

  @NonNull
  public final LinearLayout zilSideInfoWrapper;

  @NonNull
  public final Button zilTransferButton;

  @NonNull
  public final Button zilWithdrawBtn;

  /**
   * Stores each argument in the field of the same name, without lookups or checks. Parameters
   * follow the field order, and bind passes its locals positionally. Many neighbours share a type
   * such as TextView, so reordering on only one side still compiles but silently swaps views.
   */
  public HomeFragmentBinding(@NonNull SwipeRefreshLayout rootView, @NonNull ImageView avatar,
      @NonNull ConstraintLayout chiaInfoCard, @NonNull ConstraintLayout chivesInfoCard,
      @NonNull TextView coinAvgRate, @NonNull TextView coinReportedRate,
      @NonNull TextView ethAvgHashRateTitle, @NonNull TextView ethBalance,
      @NonNull Guideline ethDivider, @NonNull TextView ethHashrate,
      @NonNull TextView ethHashrateTitle, @NonNull ConstraintLayout ethInfoCard,
      @NonNull TextView ethReportedHashRateTitle, @NonNull Button ethTransferButton,
      @NonNull Button ethWithdrawBtn, @NonNull Guideline guideline8, @NonNull Button inviteBtn,
      @NonNull LinearLayout linearLayout, @NonNull TextView minersCount,
      @NonNull TextView referralCount, @NonNull TextView referralTitle,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ConstraintLayout totalEarningRoot,
      @NonNull TextView totalEarningTitle, @NonNull TextView totalEarningValue,
      @NonNull TextView username, @NonNull TextView xccAvgHashrateTitle,
      @NonNull TextView xccAvgRate, @NonNull TextView xccBalance, @NonNull Guideline xccDivider,
      @NonNull TextView xccHashrate, @NonNull TextView xccHashrateTitle,
      @NonNull TextView xccReportedHashRateTitle, @NonNull TextView xccReportedRate,
      @NonNull LinearLayout xccSideInfoWrapper, @NonNull Button xccTransferButton,
      @NonNull Button xccWithdrawBtn, @NonNull TextView xchAvgHashrateTitle,
      @NonNull TextView xchAvgRate, @NonNull TextView xchBalance, @NonNull Guideline xchDivider,
      @NonNull TextView xchHashrate, @NonNull TextView xchHashrateTitle,
      @NonNull TextView xchReportedHashRateTitle, @NonNull TextView xchReportedRate,
      @NonNull LinearLayout xchSideInfoWrapper, @NonNull Button xchTransferButton,
      @NonNull Button xchWithdrawBtn, @NonNull TextView zilAvgHashrateTitle,
      @NonNull TextView zilAvgRate, @NonNull TextView zilBalance, @NonNull Guideline zilDivider,
      @NonNull TextView zilHashrate, @NonNull TextView zilHashrateTitle,
      @NonNull ConstraintLayout zilInfoCard, @NonNull TextView zilReportedHashRateTitle,
      @NonNull TextView zilReportedRate, @NonNull LinearLayout zilSideInfoWrapper,
      @NonNull Button zilTransferButton, @NonNull Button zilWithdrawBtn) {
    // Plain assignments in declaration order; no view is touched or inspected here.
    this.rootView = rootView;
    this.avatar = avatar;
    this.chiaInfoCard = chiaInfoCard;
    this.chivesInfoCard = chivesInfoCard;
    this.coinAvgRate = coinAvgRate;
    this.coinReportedRate = coinReportedRate;
    this.ethAvgHashRateTitle = ethAvgHashRateTitle;
    this.ethBalance = ethBalance;
    this.ethDivider = ethDivider;
    this.ethHashrate = ethHashrate;
    this.ethHashrateTitle = ethHashrateTitle;
    this.ethInfoCard = ethInfoCard;
    this.ethReportedHashRateTitle = ethReportedHashRateTitle;
    this.ethTransferButton = ethTransferButton;
    this.ethWithdrawBtn = ethWithdrawBtn;
    this.guideline8 = guideline8;
    this.inviteBtn = inviteBtn;
    this.linearLayout = linearLayout;
    this.minersCount = minersCount;
    this.referralCount = referralCount;
    this.referralTitle = referralTitle;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.totalEarningRoot = totalEarningRoot;
    this.totalEarningTitle = totalEarningTitle;
    this.totalEarningValue = totalEarningValue;
    this.username = username;
    this.xccAvgHashrateTitle = xccAvgHashrateTitle;
    this.xccAvgRate = xccAvgRate;
    this.xccBalance = xccBalance;
    this.xccDivider = xccDivider;
    this.xccHashrate = xccHashrate;
    this.xccHashrateTitle = xccHashrateTitle;
    this.xccReportedHashRateTitle = xccReportedHashRateTitle;
    this.xccReportedRate = xccReportedRate;
    this.xccSideInfoWrapper = xccSideInfoWrapper;
    this.xccTransferButton = xccTransferButton;
    this.xccWithdrawBtn = xccWithdrawBtn;
    this.xchAvgHashrateTitle = xchAvgHashrateTitle;
    this.xchAvgRate = xchAvgRate;
    this.xchBalance = xchBalance;
    this.xchDivider = xchDivider;
    this.xchHashrate = xchHashrate;
    this.xchHashrateTitle = xchHashrateTitle;
    this.xchReportedHashRateTitle = xchReportedHashRateTitle;
    this.xchReportedRate = xchReportedRate;
    this.xchSideInfoWrapper = xchSideInfoWrapper;
    this.xchTransferButton = xchTransferButton;
    this.xchWithdrawBtn = xchWithdrawBtn;
    this.zilAvgHashrateTitle = zilAvgHashrateTitle;
    this.zilAvgRate = zilAvgRate;
    this.zilBalance = zilBalance;
    this.zilDivider = zilDivider;
    this.zilHashrate = zilHashrate;
    this.zilHashrateTitle = zilHashrateTitle;
    this.zilInfoCard = zilInfoCard;
    this.zilReportedHashRateTitle = zilReportedHashRateTitle;
    this.zilReportedRate = zilReportedRate;
    this.zilSideInfoWrapper = zilSideInfoWrapper;
    this.zilTransferButton = zilTransferButton;
    this.zilWithdrawBtn = zilWithdrawBtn;
  }

  /**
   * Narrows the ViewBinding return type to SwipeRefreshLayout, so callers can use its refresh
   * methods without a cast.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater has no container to derive the root's layout params
   * from, and nothing is attached. The caller attaches the returned root itself.
   */
  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Use this when a container is known: parent supplies layout params, and attachToParent decides
   * whether the root is added to it right away.
   */
  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching and leaves attachment to the explicit
    // addView below. A non-null parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.home_fragment_layout, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the lookups see the same tree either way.
    return bind(root);
  }

  /**
   * Accepts any view as root, so it also serves a tree inflated by other means. A root of another
   * type fails the SwipeRefreshLayout cast with ClassCastException once the lookups reach that
   * point.
   */
  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    // A required view missing from the layout is reported by its resource name.
    int id;
    // Labeled block: each failed lookup breaks out past the return to the error path, with id
    // still holding the id just searched. Only the first missing view is reported. For example, if
    // avatar and username are both absent, the message names avatar because it is checked first.
    missingId: {
      // findChildViewById searches the root's children and their descendants but never the root
      // itself. It returns null when the root is not a ViewGroup, in which case this first check
      // fails and avatar is reported.
      id = R.id.avatar;
      // The generic result is cast to ImageView at this assignment, so a view that has the id but
      // a different type throws ClassCastException instead of taking the missing path. The same
      // holds for each lookup below.
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // If the layout reuses an id, the first match in child order wins, since the search stops at
      // the first child whose subtree contains it.
      id = R.id.chiaInfoCard;
      ConstraintLayout chiaInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (chiaInfoCard == null) {
        break missingId;
      }

      id = R.id.chivesInfoCard;
      ConstraintLayout chivesInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (chivesInfoCard == null) {
        break missingId;
      }

      id = R.id.coinAvgRate;
      TextView coinAvgRate = ViewBindings.findChildViewById(rootView, id);
      if (coinAvgRate == null) {
        break missingId;
      }

      id = R.id.coinReportedRate;
      TextView coinReportedRate = ViewBindings.findChildViewById(rootView, id);
      if (coinReportedRate == null) {
        break missingId;
      }

      id = R.id.ethAvgHashRateTitle;
      TextView ethAvgHashRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (ethAvgHashRateTitle == null) {
        break missingId;
      }

      id = R.id.ethBalance;
      TextView ethBalance = ViewBindings.findChildViewById(rootView, id);
      if (ethBalance == null) {
        break missingId;
      }

      id = R.id.ethDivider;
      Guideline ethDivider = ViewBindings.findChildViewById(rootView, id);
      if (ethDivider == null) {
        break missingId;
      }

      id = R.id.ethHashrate;
      TextView ethHashrate = ViewBindings.findChildViewById(rootView, id);
      if (ethHashrate == null) {
        break missingId;
      }

      id = R.id.ethHashrateTitle;
      TextView ethHashrateTitle = ViewBindings.findChildViewById(rootView, id);
      if (ethHashrateTitle == null) {
        break missingId;
      }

      id = R.id.ethInfoCard;
      ConstraintLayout ethInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (ethInfoCard == null) {
        break missingId;
      }

      id = R.id.ethReportedHashRateTitle;
      TextView ethReportedHashRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (ethReportedHashRateTitle == null) {
        break missingId;
      }

      id = R.id.ethTransferButton;
      Button ethTransferButton = ViewBindings.findChildViewById(rootView, id);
      if (ethTransferButton == null) {
        break missingId;
      }

      id = R.id.ethWithdrawBtn;
      Button ethWithdrawBtn = ViewBindings.findChildViewById(rootView, id);
      if (ethWithdrawBtn == null) {
        break missingId;
      }

      id = R.id.guideline8;
      Guideline guideline8 = ViewBindings.findChildViewById(rootView, id);
      if (guideline8 == null) {
        break missingId;
      }

      id = R.id.inviteBtn;
      Button inviteBtn = ViewBindings.findChildViewById(rootView, id);
      if (inviteBtn == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.minersCount;
      TextView minersCount = ViewBindings.findChildViewById(rootView, id);
      if (minersCount == null) {
        break missingId;
      }

      id = R.id.referralCount;
      TextView referralCount = ViewBindings.findChildViewById(rootView, id);
      if (referralCount == null) {
        break missingId;
      }

      id = R.id.referralTitle;
      TextView referralTitle = ViewBindings.findChildViewById(rootView, id);
      if (referralTitle == null) {
        break missingId;
      }

      // The root is reused instead of searched for, and this cast is where a root of another type
      // throws. id is left unchanged because this step cannot take the missing path.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.totalEarningRoot;
      ConstraintLayout totalEarningRoot = ViewBindings.findChildViewById(rootView, id);
      if (totalEarningRoot == null) {
        break missingId;
      }

      id = R.id.totalEarningTitle;
      TextView totalEarningTitle = ViewBindings.findChildViewById(rootView, id);
      if (totalEarningTitle == null) {
        break missingId;
      }

      id = R.id.totalEarningValue;
      TextView totalEarningValue = ViewBindings.findChildViewById(rootView, id);
      if (totalEarningValue == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.xccAvgHashrateTitle;
      TextView xccAvgHashrateTitle = ViewBindings.findChildViewById(rootView, id);
      if (xccAvgHashrateTitle == null) {
        break missingId;
      }

      id = R.id.xccAvgRate;
      TextView xccAvgRate = ViewBindings.findChildViewById(rootView, id);
      if (xccAvgRate == null) {
        break missingId;
      }

      id = R.id.xccBalance;
      TextView xccBalance = ViewBindings.findChildViewById(rootView, id);
      if (xccBalance == null) {
        break missingId;
      }

      id = R.id.xccDivider;
      Guideline xccDivider = ViewBindings.findChildViewById(rootView, id);
      if (xccDivider == null) {
        break missingId;
      }

      id = R.id.xccHashrate;
      TextView xccHashrate = ViewBindings.findChildViewById(rootView, id);
      if (xccHashrate == null) {
        break missingId;
      }

      id = R.id.xccHashrateTitle;
      TextView xccHashrateTitle = ViewBindings.findChildViewById(rootView, id);
      if (xccHashrateTitle == null) {
        break missingId;
      }

      id = R.id.xccReportedHashRateTitle;
      TextView xccReportedHashRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (xccReportedHashRateTitle == null) {
        break missingId;
      }

      id = R.id.xccReportedRate;
      TextView xccReportedRate = ViewBindings.findChildViewById(rootView, id);
      if (xccReportedRate == null) {
        break missingId;
      }

      id = R.id.xccSideInfoWrapper;
      LinearLayout xccSideInfoWrapper = ViewBindings.findChildViewById(rootView, id);
      if (xccSideInfoWrapper == null) {
        break missingId;
      }

      id = R.id.xccTransferButton;
      Button xccTransferButton = ViewBindings.findChildViewById(rootView, id);
      if (xccTransferButton == null) {
        break missingId;
      }

      id = R.id.xccWithdrawBtn;
      Button xccWithdrawBtn = ViewBindings.findChildViewById(rootView, id);
      if (xccWithdrawBtn == null) {
        break missingId;
      }

      id = R.id.xchAvgHashrateTitle;
      TextView xchAvgHashrateTitle = ViewBindings.findChildViewById(rootView, id);
      if (xchAvgHashrateTitle == null) {
        break missingId;
      }

      id = R.id.xchAvgRate;
      TextView xchAvgRate = ViewBindings.findChildViewById(rootView, id);
      if (xchAvgRate == null) {
        break missingId;
      }

      id = R.id.xchBalance;
      TextView xchBalance = ViewBindings.findChildViewById(rootView, id);
      if (xchBalance == null) {
        break missingId;
      }

      id = R.id.xchDivider;
      Guideline xchDivider = ViewBindings.findChildViewById(rootView, id);
      if (xchDivider == null) {
        break missingId;
      }

      id = R.id.xchHashrate;
      TextView xchHashrate = ViewBindings.findChildViewById(rootView, id);
      if (xchHashrate == null) {
        break missingId;
      }

      id = R.id.xchHashrateTitle;
      TextView xchHashrateTitle = ViewBindings.findChildViewById(rootView, id);
      if (xchHashrateTitle == null) {
        break missingId;
      }

      id = R.id.xchReportedHashRateTitle;
      TextView xchReportedHashRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (xchReportedHashRateTitle == null) {
        break missingId;
      }

      id = R.id.xchReportedRate;
      TextView xchReportedRate = ViewBindings.findChildViewById(rootView, id);
      if (xchReportedRate == null) {
        break missingId;
      }

      id = R.id.xchSideInfoWrapper;
      LinearLayout xchSideInfoWrapper = ViewBindings.findChildViewById(rootView, id);
      if (xchSideInfoWrapper == null) {
        break missingId;
      }

      id = R.id.xchTransferButton;
      Button xchTransferButton = ViewBindings.findChildViewById(rootView, id);
      if (xchTransferButton == null) {
        break missingId;
      }

      id = R.id.xchWithdrawBtn;
      Button xchWithdrawBtn = ViewBindings.findChildViewById(rootView, id);
      if (xchWithdrawBtn == null) {
        break missingId;
      }

      id = R.id.zilAvgHashrateTitle;
      TextView zilAvgHashrateTitle = ViewBindings.findChildViewById(rootView, id);
      if (zilAvgHashrateTitle == null) {
        break missingId;
      }

      id = R.id.zilAvgRate;
      TextView zilAvgRate = ViewBindings.findChildViewById(rootView, id);
      if (zilAvgRate == null) {
        break missingId;
      }

      id = R.id.zilBalance;
      TextView zilBalance = ViewBindings.findChildViewById(rootView, id);
      if (zilBalance == null) {
        break missingId;
      }

      id = R.id.zilDivider;
      Guideline zilDivider = ViewBindings.findChildViewById(rootView, id);
      if (zilDivider == null) {
        break missingId;
      }

      id = R.id.zilHashrate;
      TextView zilHashrate = ViewBindings.findChildViewById(rootView, id);
      if (zilHashrate == null) {
        break missingId;
      }

      id = R.id.zilHashrateTitle;
      TextView zilHashrateTitle = ViewBindings.findChildViewById(rootView, id);
      if (zilHashrateTitle == null) {
        break missingId;
      }

      id = R.id.zilInfoCard;
      ConstraintLayout zilInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (zilInfoCard == null) {
        break missingId;
      }

      id = R.id.zilReportedHashRateTitle;
      TextView zilReportedHashRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (zilReportedHashRateTitle == null) {
        break missingId;
      }

      id = R.id.zilReportedRate;
      TextView zilReportedRate = ViewBindings.findChildViewById(rootView, id);
      if (zilReportedRate == null) {
        break missingId;
      }

      id = R.id.zilSideInfoWrapper;
      LinearLayout zilSideInfoWrapper = ViewBindings.findChildViewById(rootView, id);
      if (zilSideInfoWrapper == null) {
        break missingId;
      }

      id = R.id.zilTransferButton;
      Button zilTransferButton = ViewBindings.findChildViewById(rootView, id);
      if (zilTransferButton == null) {
        break missingId;
      }

      // Last required view; a layout missing only this one still runs every earlier lookup before
      // failing.
      id = R.id.zilWithdrawBtn;
      Button zilWithdrawBtn = ViewBindings.findChildViewById(rootView, id);
      if (zilWithdrawBtn == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again for the private field, so
      // rootView and swipeRefreshLayout get the same object.
      return new HomeFragmentBinding((SwipeRefreshLayout) rootView,
          avatar, chiaInfoCard, chivesInfoCard, coinAvgRate, coinReportedRate, ethAvgHashRateTitle,
          ethBalance, ethDivider, ethHashrate, ethHashrateTitle, ethInfoCard,
          ethReportedHashRateTitle, ethTransferButton, ethWithdrawBtn, guideline8, inviteBtn,
          linearLayout, minersCount, referralCount, referralTitle, swipeRefreshLayout,
          totalEarningRoot, totalEarningTitle, totalEarningValue, username, xccAvgHashrateTitle,
          xccAvgRate, xccBalance, xccDivider, xccHashrate, xccHashrateTitle,
          xccReportedHashRateTitle, xccReportedRate, xccSideInfoWrapper, xccTransferButton,
          xccWithdrawBtn, xchAvgHashrateTitle, xchAvgRate, xchBalance, xchDivider, xchHashrate,
          xchHashrateTitle, xchReportedHashRateTitle, xchReportedRate, xchSideInfoWrapper,
          xchTransferButton, xchWithdrawBtn, zilAvgHashrateTitle, zilAvgRate, zilBalance,
          zilDivider, zilHashrate, zilHashrateTitle, zilInfoCard, zilReportedHashRateTitle,
          zilReportedRate, zilSideInfoWrapper, zilTransferButton, zilWithdrawBtn);
    }
    // getResourceName returns the package:type/entry form, e.g. org.midetia.r2pool:id/avatar when
    // avatar was the first missing view. It throws Resources.NotFoundException for an id unknown
    // to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a layout that lacks a required view as this NullPointerException, never as a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
