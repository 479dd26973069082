/*
 * Abstract bases that the generated Hilt components extend, linking the method names those
 * components provide to the entry-point interfaces Hilt's managers call. Each override only
 * delegates to an abstract method of the same class, so nothing is built or stored here. Lookups
 * run in a chain. SingletonComponentBase hands out the retained-component builder,
 * ActivityRetainedComponentBase hands out the activity builder, and ActivityBase hands out the
 * view-model builder and factory pieces. FragmentComponentBase maps each fragment injector call
 * onto its injectXxx method.
 */
package app.di

import app.di.fragments.ConfirmationWithdrawFragmentComponent
import app.di.fragments.CreateWalletFragmentComponent
import app.di.fragments.ModifyWalletFragmentComponent
import app.di.fragments.TransferFragmentComponent
import app.di.fragments.WalletFragmentComponent
import app.di.fragments.WithdrawFragmentComponent
import app.home.nav.HomeFragmentInjector
import app.home.nav.MoreFragmentInjector
import app.home.nav.TransactionsFragmentInjector
import app.ui.listeners.ActivityCallback
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.components.SingletonComponent
import dagger.hilt.internal.GeneratedComponent
import moreinjectors.ProfileFragment_GeneratedInjector
import moreinjectors.ReferralFragment_GeneratedInjector
import moreinjectors.ReferralInfoFragment_GeneratedInjector
import org.midetia.r2pool.core.R2PoolApp
import org.midetia.r2pool.view.MainActivity
import org.midetia.r2pool.view.dialogs.*
import org.midetia.r2pool.view.fragments.*
import org.midetia.r2pool.view.fragments.homeFragments.*
import org.midetia.r2pool.view.fragments.homeFragments.minerFragments.*
import org.midetia.r2pool.view.fragments.homeFragments.moreFragments.*
import org.midetia.r2pool.view.fragments.homeFragments.transactions.DepositFragment
import transactioninjectors.DepositFragment_GeneratedInjector
import org.midetia.r2pool.view.fragments.homeFragments.transactions.IncomeFragment
import org.midetia.r2pool.view.fragments.homeFragments.transactions.TransactionInfoFragment
import org.midetia.r2pool.view.fragments.homeFragments.transactions.WithdrawFragment
import org.midetia.r2pool.view.fragments.homeFragments.walletFragments.*
import org.midetia.r2pool.view.fragments.loginFragments.*
import transactioninjectors.IncomeFragment_GeneratedInjector
import transactioninjectors.TransactionInfoFragment_GeneratedInjector
import transactioninjectors.WithdrawFragment_GeneratedInjector
import org.midetia.r2pool.view.fragments.homeFragments.walletFragments.WithdrawFragment as WalletWithdrawFragment

/*
 * The bases of the components in AppComponent, as Hilt generates them: each joins the names
 * AppComponent's methods have to the entry-point interfaces Hilt's managers look them up by.
 */

/** Placeholder of the builder argument every component constructor takes (always null). */
class ComponentBuilder

/** What FingerprintHelper is given; it holds nothing. */
class AppRepository

/** The application (singleton) component. */
abstract class SingletonComponentBase : SingletonComponent, GeneratedComponent,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint {

    /**
     * Member injection for the application object; the implementing component supplies the body.
     */
    abstract fun injectApp(app: R2PoolApp)

    /**
     * The multibound flag set that FragmentGetContextFix reads to choose how a Hilt fragment's
     * getContext behaves once the fragment is detached.
     */
    abstract fun disableFragmentGetContextFix(): Set<Boolean>

    /**
     * Builder of the retained component; ActivityComponentManager instances reach it through the
     * retainedComponentBuilder entry point.
     */
    abstract fun activityComponentBuilder(): ActivityRetainedComponentBuilder

    /**
     * The entry-point name Hilt calls is kept separate from the name the implementation provides.
     * Both names have to stay in step with the generated code.
     */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder = activityComponentBuilder()

    /**
     * Returns the same set unchanged, so the library sees exactly what the multibinding holds.
     */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = disableFragmentGetContextFix()
}

/** The component kept for one activity across configuration changes. */
abstract class ActivityRetainedComponentBase : ActivityRetainedComponent, GeneratedComponent,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {

    /**
     * Builder of the ActivityBase component; ActivityComponentManager uses it to build one
     * component per activity instance.
     */
    abstract fun activityBuilder(): ActivityComponentBuilder

    /**
     * The retained component's lifecycle, where listeners can be added that run when it is
     * cleared. That happens when the activity finishes for good, not when it is recreated.
     */
    abstract fun activityRetainedLifecycle(): ActivityRetainedLifecycle

    /**
     * Entry point that ActivityComponentManager looks up to get the activity builder.
     */
    override fun activityComponentBuilder(): ActivityComponentBuilder = activityBuilder()

    /**
     * Entry point through which Hilt code reaches the retained lifecycle.
     */
    override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle = activityRetainedLifecycle()
}

/** The component of one view model; its map names the providers of the @HiltViewModel classes. */
abstract class ViewModelComponentBase : ViewModelComponent, GeneratedComponent,
    HiltViewModelFactory.ViewModelFactoriesEntryPoint

/** The activity component. */
abstract class ActivityBase : ActivityComponent, GeneratedComponent, ActivityCallback,
    DefaultViewModelFactories.ActivityEntryPoint,
    HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint {

    /**
     * Supplies what DefaultViewModelFactories needs to wrap the activity's default factory, which
     * ActivityHost.getDefaultViewModelProviderFactory asks for.
     */
    abstract fun hiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory

    /**
     * Field injection for MainActivity; attach below sends ActivityCallback calls here.
     */
    abstract fun injectMainActivity(mainActivity: MainActivity)

    /**
     * Injects only the fields ActivityHost itself declares, for a caller that holds the base type.
     */
    abstract fun injectActivityHost(activityHost: ActivityHost)

    /**
     * Builds one ViewModelComponent per view model. Hilt's factory gets it through
     * getViewModelComponentBuilder and then reads the view-model provider map from that component.
     */
    abstract fun viewModelBuilder(): ViewModelComponentBuilder

    /**
     * The return type is inferred from the abstract method, so that method must keep the type the
     * entry point declares.
     */
    override fun getHiltInternalFactoryFactory() = hiltInternalFactoryFactory()

    override fun getViewModelComponentBuilder(): ViewModelComponentBuilder = viewModelBuilder()

    /**
     * Attaching an activity here is nothing more than member injection of MainActivity.
     */
    override fun attach(mainActivity: MainActivity) = injectMainActivity(mainActivity)
}

/** The component of one fragment or dialog: the injector every Hilt_ base casts it to. */
abstract class FragmentComponentBase : FragmentComponent, GeneratedComponent,
    DefaultViewModelFactories.FragmentEntryPoint,
    ConfirmationWithdrawFragmentComponent, CreateWalletFragmentComponent, ModifyWalletFragmentComponent,
    TransferFragmentComponent, WalletFragmentComponent, WithdrawFragmentComponent,
    HomeFragmentInjector, MoreFragmentInjector, TransactionsFragmentInjector,
    ProfileFragment_GeneratedInjector, ReferralFragment_GeneratedInjector, ReferralInfoFragment_GeneratedInjector,
    DepositFragment_GeneratedInjector, IncomeFragment_GeneratedInjector,
    TransactionInfoFragment_GeneratedInjector, WithdrawFragment_GeneratedInjector,
    IntroFragment_GeneratedInjector, LoginWithEmailFragment_GeneratedInjector,
    ConfirmationFragment_GeneratedInjector, SplashFragment_GeneratedInjector, SupportFragment_GeneratedInjector,
    LicenseFragment_GeneratedInjector, MinersFragment_GeneratedInjector, MinerInfoFragment_GeneratedInjector,
    EditProfileFragment_GeneratedInjector, FingerprintFragment_GeneratedInjector,
    AboutFragment_GeneratedInjector, CompanyFragment_GeneratedInjector, AddReferralCodeFragment_GeneratedInjector,
    WarningDialog_GeneratedInjector, InitFingerprintDialog_GeneratedInjector, LogoutDialog_GeneratedInjector,
    ReferralCodeDescriptionDialog_GeneratedInjector, SelectLanguageDialog_GeneratedInjector {

    /**
     * Same factory role as in ActivityBase, but reached through
     * DefaultViewModelFactories.FragmentEntryPoint for fragments and dialogs.
     */
    abstract fun hiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory

    override fun getHiltInternalFactoryFactory() = hiltInternalFactoryFactory()

    /**
     * Each injectXxx is implemented by the component. The inject overloads below route the
     * injector interfaces' calls to them, so a new fragment needs an interface in the list above,
     * an abstract method here and an override below.
     */
    abstract fun injectHomeFragment(injectedHomeFragment: HomeFragment)

    abstract fun injectMoreFragment(injectedMoreFragment: MoreFragment)

    abstract fun injectTransactionsFragment(injectedTransactionsFragment: TransactionsFragment)

    /**
     * WalletWithdrawFragment is the wallet screen's WithdrawFragment under an import alias, kept
     * apart from the transactions WithdrawFragment, whose generated injector is also listed above.
     */
    abstract fun injectWalletWithdrawFragment(injectedWalletWithdrawFragment: WalletWithdrawFragment)

    abstract fun injectConfirmationWithdrawFragment(injectedConfirmationWithdrawFragment: ConfirmationWithdrawFragment)

    abstract fun injectCreateWalletFragment(injectedCreateWalletFragment: CreateWalletFragment)

    abstract fun injectModifyWalletFragment(injectedModifyWalletFragment: ModifyWalletFragment)

    abstract fun injectTransferFragment(injectedTransferFragment: TransferFragment)

    abstract fun injectWalletFragment(injectedWalletFragment: WalletFragment)

    /**
     * Each override is picked by its exact parameter type, which must match the injector
     * interface's declaration for it to count as an implementation.
     */
    override fun inject(homeFragment: HomeFragment) = injectHomeFragment(homeFragment)

    override fun inject(moreFragment: MoreFragment) = injectMoreFragment(moreFragment)

    override fun inject(transactionsFragment: TransactionsFragment) = injectTransactionsFragment(transactionsFragment)

    /**
     * Through the alias, this overrides the inject that takes the wallet screen's
     * WithdrawFragment, not the transactions one.
     */
    override fun inject(fragment: WalletWithdrawFragment) = injectWalletWithdrawFragment(fragment)

    override fun inject(fragment: ConfirmationWithdrawFragment) = injectConfirmationWithdrawFragment(fragment)

    override fun inject(fragment: CreateWalletFragment) = injectCreateWalletFragment(fragment)

    override fun inject(fragment: ModifyWalletFragment) = injectModifyWalletFragment(fragment)

    override fun inject(fragment: TransferFragment) = injectTransferFragment(fragment)

    /**
     * Last of the routed calls. Fragments not routed here are covered by the generated injector
     * interfaces that the implementing component fills in.
     */
    override fun inject(fragment: WalletFragment) = injectWalletFragment(fragment)
}
