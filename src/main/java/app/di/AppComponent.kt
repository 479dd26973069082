/*
 * Builds the app's object graph as nested components that link through builders. The application
 * component holds memoized providers for the connectivity manager, the Room database, an
 * AppRepository and the Retrofit instance. It hands out retained-component builders; a retained
 * component hands out activity builders, and an activity component hands out fragment and
 * view-model builders. Each builder passes its parent components down, so every level reaches the
 * same application-wide singletons. Fragment fields, view models, repositories and use cases are
 * built anew on each request. Each builder's setter for the activity, fragment or saved-state
 * handle must run before build, or build throws NullPointerException.
 */
package app.di

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkRequest

import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.room.Room

import dagger.hilt.android.internal.builders.ActivityComponentBuilder as ActivityBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder as FragmentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder as RetainedBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder as ViewModelBuilder

import dagger.internal.SetBuilder

import com.google.gson.GsonBuilder

import util.CoroutineHelpers.Companion as Constants

import dagger.hilt.android.internal.Contexts as ContextUtils

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory

import java.util.Collections
import java.util.Objects
import java.util.concurrent.TimeUnit

import javax.inject.Provider

import app.data.repository.AssetRepository
import app.data.repository.CompanyRepositoryImpl
import app.data.repository.MinerRepositoryImpl
import app.data.repository.RegistrationRepositoryImpl
import app.data.repository.UserRepositoryImpl
import app.data.repository.WalletRepositoryImpl
import app.data.repository.WithdrawRepositoryImpl

import app.dao.CacheDao
import app.dao.WalletDao

import app.auth.AuthTokenInterceptor

import app.provider.ServiceFactory

import app.preferences.AppPreferences
import app.preferences.PreferenceStore

import app.inject.ServiceHolder

import helpers.FingerprintHelper
import helpers.BiometricManagerUtil

import dagger.hilt.android.ActivityRetainedLifecycle as RetainedLifecycle

import dagger.internal.MapBuilder

import dagger.hilt.android.internal.modules.ApplicationContextModule as ApplicationModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory as ContextModule

import network.monitor.NetworkCallbackListener
import network.monitor.NetworkMonitorState

import okhttp3.OkHttpClient

import update.ApkDownloader

import usecase.asset.AssetRatesUseCase
import usecase.asset.GetPointPriceUseCase
import usecase.asset.PointBuyUseCase
import usecase.asset.PointPriceUseCase
import usecase.miner.GetMinerInfoUseCase
import usecase.miner.GetMinersUseCase
import usecase.registration.ConfirmCodeUseCase
import usecase.registration.LoginUseCase
import usecase.registration.LogoutUseCase
import usecase.registration.RegisterUseCase
import usecase.user.AddReferralCodeUseCase
import usecase.user.EditProfileUseCase
import usecase.user.GetUserUseCase
import usecase.wallet.CreateWalletUseCase
import usecase.wallet.DeleteWalletUseCase
import usecase.wallet.GetDepositAddressUseCase
import usecase.wallet.GetWalletBalanceUseCase
import usecase.wallet.GetWalletsUseCase
import usecase.wallet.ModifyWalletUseCase
import usecase.wallet.TransferUseCase
import usecase.withdraw.CancelWithdrawUseCase
import usecase.withdraw.ConfirmWithdrawUseCase
import usecase.withdraw.CreateWithdrawUseCase
import usecase.withdraw.GetIncomeUseCase
import usecase.withdraw.GetTransactionsUseCase
import usecase.withdraw.GetWithdrawFeeUseCase
import usecase.withdraw.GetWithdrawLimitsUseCase

import app.config.CoroutineConfig

import org.midetia.data.local.db.AppDatabase
import org.midetia.data.remote.api.AssetApi
import org.midetia.data.remote.api.CompanyApi
import org.midetia.data.remote.api.MinersApi
import org.midetia.data.remote.api.RegistrationApi
import org.midetia.data.remote.api.UserApi
import org.midetia.data.remote.api.WalletAPI
import org.midetia.data.remote.api.WithdrawAPI
import org.midetia.r2pool.core.R2PoolApp
import org.midetia.r2pool.view.MainActivity
import org.midetia.r2pool.view.dialogs.InitFingerprintDialog
import org.midetia.r2pool.view.dialogs.LogoutDialog
import org.midetia.r2pool.view.dialogs.ReferralCodeDescriptionDialog
import org.midetia.r2pool.view.dialogs.SelectLanguageDialog
import org.midetia.r2pool.view.dialogs.WarningDialog
import org.midetia.r2pool.view.fragments.LicenseFragment
import org.midetia.r2pool.view.fragments.SplashFragment
import org.midetia.r2pool.view.fragments.SupportFragment
import org.midetia.r2pool.view.fragments.homeFragments.HomeFragment
import org.midetia.r2pool.view.fragments.homeFragments.MoreFragment
import org.midetia.r2pool.view.fragments.homeFragments.TransactionsFragment
import org.midetia.r2pool.view.fragments.homeFragments.minerFragments.MinerInfoFragment
import org.midetia.r2pool.view.fragments.homeFragments.minerFragments.MinersFragment
import org.midetia.r2pool.view.fragments.homeFragments.moreFragments.AboutFragment
import org.midetia.r2pool.view.fragments.homeFragments.moreFragments.AddReferralCodeFragment
import org.midetia.r2pool.view.fragments.homeFragments.moreFragments.CompanyFragment
import org.midetia.r2pool.view.fragments.homeFragments.moreFragments.EditProfileFragment
import org.midetia.r2pool.view.fragments.homeFragments.moreFragments.FingerprintFragment
import org.midetia.r2pool.view.fragments.homeFragments.moreFragments.ProfileFragment
import org.midetia.r2pool.view.fragments.homeFragments.moreFragments.ReferralFragment
import org.midetia.r2pool.view.fragments.homeFragments.moreFragments.ReferralInfoFragment
import org.midetia.r2pool.view.fragments.homeFragments.transactions.DepositFragment
import org.midetia.r2pool.view.fragments.homeFragments.transactions.IncomeFragment
import org.midetia.r2pool.view.fragments.homeFragments.transactions.TransactionInfoFragment
import org.midetia.r2pool.view.fragments.homeFragments.transactions.WithdrawFragment
import org.midetia.r2pool.view.fragments.homeFragments.walletFragments.ConfirmationWithdrawFragment
import org.midetia.r2pool.view.fragments.homeFragments.walletFragments.CreateWalletFragment
import org.midetia.r2pool.view.fragments.homeFragments.walletFragments.ModifyWalletFragment
import org.midetia.r2pool.view.fragments.homeFragments.walletFragments.TransferFragment
import org.midetia.r2pool.view.fragments.homeFragments.walletFragments.WalletFragment
import org.midetia.r2pool.view.fragments.loginFragments.ConfirmationFragment
import org.midetia.r2pool.view.fragments.loginFragments.IntroFragment
import org.midetia.r2pool.view.fragments.loginFragments.LoginWithEmailFragment
import org.midetia.r2pool.viewModels.CompanyViewModel
import org.midetia.r2pool.viewModels.FingerprintViewModel
import org.midetia.r2pool.viewModels.MainViewModel
import org.midetia.r2pool.viewModels.MinerViewModel
import org.midetia.r2pool.viewModels.ReferralViewModel
import org.midetia.r2pool.viewModels.RegistrationViewModel
import org.midetia.r2pool.viewModels.UserViewModel
import org.midetia.r2pool.viewModels.WalletViewModel
import org.midetia.r2pool.viewModels.WithdrawViewModel

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import dagger.internal.DoubleCheck as MemoProvider

/**
 * Root of the hierarchy and owner of the app-wide singletons. applicationModule supplies the
 * application Context to every level, and the four provider fields are set once in init and never
 * replaced afterwards.
 */
class AppComponent(val applicationModule: ApplicationModule, builder: ComponentBuilder?) : SingletonComponentBase() {

    /**
     * Alias of this instance that is handed to child builders, so each child component refers back
     * to this same root.
     */
    val appComponent: AppComponent = this

    /**
     * Memoized provider for switch id 0. Its first get registers the network callback as a side
     * effect, so getting it twice does not register a second callback.
     */
    var connectivityManagerProvider: Provider<ConnectivityManager>

    /**
     * Memoized provider for switch id 1. Every DAO accessor and every fragment injection reads
     * through it, so all of them share one AppDatabase.
     */
    var appDatabaseProvider: Provider<AppDatabase>

    /**
     * Memoized provider for switch id 2. Every FingerprintHelper built by a fragment component
     * receives this same AppRepository.
     */
    var appRepositoryProvider: Provider<AppRepository>

    /**
     * Memoized provider for switch id 3. Each repository factory creates its API interface from
     * the same Retrofit, so all of them share one OkHttp client and interceptor.
     */
    var retrofitProvider: Provider<Retrofit>

    init {
        // Each provider is wrapped so that its value is created only once
        val provider: Provider<ConnectivityManager> = SwitchingProvider(this, 0)
        // DoubleCheck.provider returns its argument unchanged only when the argument already
        // memoizes. A fresh SwitchingProvider never does, so each of the four branches wraps. The
        // ids 0 to 3 passed here must match the cases in SwitchingProvider.get; any other id makes
        // get throw AssertionError.
        connectivityManagerProvider = if (provider !is MemoProvider<*>) MemoProvider.provider(provider) else provider
        val provider1: Provider<AppDatabase> = SwitchingProvider(this, 1)
        appDatabaseProvider = if (provider1 !is MemoProvider<*>) MemoProvider.provider(provider1) else provider1
        val provider2: Provider<AppRepository> = SwitchingProvider(this, 2)
        appRepositoryProvider = if (provider2 !is MemoProvider<*>) MemoProvider.provider(provider2) else provider2
        val provider3: Provider<Retrofit> = SwitchingProvider(this, 3)
        retrofitProvider = if (provider3 !is MemoProvider<*>) MemoProvider.provider(provider3) else provider3
    }

    /**
     * Each factory here returns a new repository on every call. Repositories share only the
     * memoized Retrofit, the DAOs from the single database, and whatever
     * ServiceFactory.provideDispatcher returns. Each one also gets its own new CoroutineConfig.
     */
    companion object {
        /**
         * Pairs the RegistrationApi with the DAO that provideUserDao returns, which is the
         * database's cacheDao.
         */
        @JvmStatic
        fun provideRegistrationRepository(appComponent: AppComponent): RegistrationRepositoryImpl {
            return RegistrationRepositoryImpl(
                appComponent.retrofitProvider.get().create(RegistrationApi::class.java),
                CoroutineConfig(), appComponent.provideUserDao(), ServiceFactory.provideDispatcher()
            )
        }

        /**
         * Needs only the remote AssetApi, with no DAO. Note that this constructor takes the
         * dispatcher before the config.
         */
        @JvmStatic
        fun provideAssetRepository(appComponent: AppComponent): AssetRepository {
            return AssetRepository(
                appComponent.retrofitProvider.get().create(AssetApi::class.java),
                ServiceFactory.provideDispatcher(), CoroutineConfig()
            )
        }

        /**
         * Same shape as the asset factory, but built over MinersApi. It needs no local storage.
         */
        @JvmStatic
        fun provideMinersRepository(appComponent: AppComponent): MinerRepositoryImpl {
            return MinerRepositoryImpl(
                appComponent.retrofitProvider.get().create(MinersApi::class.java),
                ServiceFactory.provideDispatcher(), CoroutineConfig()
            )
        }

        /**
         * The DAO comes first here, unlike the registration factory, which takes it after the API
         * and config. Each parameter order must follow its own constructor.
         */
        @JvmStatic
        fun provideUserRepository(appComponent: AppComponent): UserRepositoryImpl {
            return UserRepositoryImpl(
                appComponent.provideUserDao(),
                appComponent.retrofitProvider.get().create(UserApi::class.java),
                CoroutineConfig(), ServiceFactory.provideDispatcher()
            )
        }

        /**
         * Combines WithdrawAPI with the DAO that provideWalletDao returns, which is the database's
         * sessionDao.
         */
        @JvmStatic
        fun provideWithdrawRepository(appComponent: AppComponent): WithdrawRepositoryImpl {
            return WithdrawRepositoryImpl(
                appComponent.retrofitProvider.get().create(WithdrawAPI::class.java),
                appComponent.provideWalletDao(), CoroutineConfig(), ServiceFactory.provideDispatcher()
            )
        }

        /**
         * This is the only repository that also receives an AppPreferences. provideCryptoHelper
         * builds a new one for each call, so each wallet repository holds its own instance.
         */
        @JvmStatic
        fun provideWalletRepository(appComponent: AppComponent): WalletRepositoryImpl {
            return WalletRepositoryImpl(
                appComponent.retrofitProvider.get().create(WalletAPI::class.java),
                appComponent.provideWalletDao(), CoroutineConfig(), ServiceFactory.provideDispatcher(),
                appComponent.provideCryptoHelper()
            )
        }
    }

    /**
     * The app object itself receives no fields. The get call forces switch 0 to run during app
     * injection, so the connectivity callback is registered and the shared network state holder is
     * assigned before any screen needs them.
     */
    override fun injectApp(app: R2PoolApp) {
        connectivityManagerProvider.get()
    }

    /**
     * Contributes nothing to this set, so the library falls back to its default handling of a
     * fragment's getContext.
     */
    override fun disableFragmentGetContextFix(): Set<Boolean> {
        return Collections.emptySet()
    }

    /**
     * Despite its name, this returns a builder for the retained component. Each call creates a new
     * retained component, each with its own lifecycle.
     */
    override fun activityComponentBuilder(): RetainedBuilder {
        return ActivityRetainedCBuilder(appComponent, null)
    }

    /**
     * Builds a new AppPreferences on each call. Both the PreferenceStore and the second argument
     * use the application Context, so instances differ but read the same stored preferences.
     */
    fun provideCryptoHelper(): AppPreferences =
        AppPreferences(PreferenceStore(ContextModule.provideContext(applicationModule)),
            ContextModule.provideContext(applicationModule))

    /**
     * Returns the shared database's cacheDao. If the DAO comes back null, requireNonNull throws a
     * NullPointerException that carries the given message.
     */
    fun provideUserDao(): CacheDao {
        val database = appDatabaseProvider.get()
        val cacheDao = database.cacheDao()
        Objects.requireNonNull(cacheDao, "Cannot return null from a non-@Nullable @Provides method")
        return cacheDao
    }

    /**
     * Returns the shared database's sessionDao under the wallet DAO type, with the same null check
     * as provideUserDao.
     */
    fun provideWalletDao(): WalletDao {
        val database = appDatabaseProvider.get()
        val currencyLocalSource = database.sessionDao()
        Objects.requireNonNull(currencyLocalSource, "Cannot return null from a non-@Nullable @Provides method")
        return currencyLocalSource
    }

    /**
     * Selects what to construct by switchId. The memoizing wrappers set up in init call this get
     * at most once per id, which makes each of these objects a singleton for this root component.
     */
    class SwitchingProvider<T>(
        val owner: AppComponent,
        val switchId: Int
    ) : Provider<T> {

        @Suppress("UNCHECKED_CAST")
        override fun get(): T {
            // The cast to T is unchecked. A provider created with a type that does not match its
            // id fails with ClassCastException where the value is used, not here.
            return when (switchId) {
                0 -> {
                    val context = ContextModule.provideContext(owner.applicationModule)
                    // The holder is assigned before the listener is built from it. This way the
                    // callback and any reader of Constants.holder see the same
                    // NetworkMonitorState.
                    Constants.holder = NetworkMonitorState()
                    // getSystemService returns Any?. The cast to ConnectivityManager is the point
                    // where a missing service would fail.
                    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val request = NetworkRequest.Builder().build()
                    // The request uses the builder's default capabilities. Registration needs the
                    // ACCESS_NETWORK_STATE permission, and Android throws SecurityException
                    // without it.
                    connectivityManager.registerNetworkCallback(request, NetworkCallbackListener(Constants.holder))
                    connectivityManager
                }
                1 -> {
                    val context = ContextModule.provideContext(owner.applicationModule)
                    // Memoization gives one database handle named R2PoolDBNew for the whole app.
                    // Room opens the file lazily on first access and by default rejects queries on
                    // the main thread.
                    Room.databaseBuilder(context, AppDatabase::class.java, "R2PoolDBNew").build()
                }
                2 -> AppRepository()
                3 -> {
                    // The interceptor gets its own AppPreferences. Because Retrofit is memoized,
                    // this one interceptor serves every API call for the life of the root
                    // component.
                    val authInterceptor = AuthTokenInterceptor(owner.provideCryptoHelper())
                    // The connect, read and call timeouts are each 10 seconds. callTimeout bounds
                    // the whole call, so a response that trickles in for 12 seconds fails at 10
                    // even though each read stays under the read timeout.
                    val authClient = OkHttpClient().newBuilder()
                        .addInterceptor(authInterceptor)
                        .callTimeout(10L, TimeUnit.SECONDS)
                        .readTimeout(10L, TimeUnit.SECONDS)
                        .connectTimeout(10L, TimeUnit.SECONDS)
                        .build()
                    // Retrofit requires the base URL to end with "/" and throws
                    // IllegalArgumentException otherwise. Endpoint paths that start with "/"
                    // resolve against the host and drop this path. The lenient Gson instance also
                    // accepts malformed JSON forms that strict parsing rejects.
                    // The address is a setting ("Api Base Url" in the app's preferences); the pool's own
                    // address is the default.
                    val baseUrl = PreferenceStore(ContextModule.provideContext(owner.applicationModule))
                        .getString("Api Base Url", "https://mining.example/api/v1/")!!
                    // The Gson converter maps request and response bodies, and the RxJava2 adapter
                    // lets API interfaces return RxJava 2 types.
                    Retrofit.Builder().baseUrl(baseUrl).client(authClient).addConverterFactory(
                        GsonConverterFactory.create(GsonBuilder().setLenient().create())).
                    addCallAdapterFactory(RxJava2CallAdapterFactory.create()).
                    build()
                }
                else -> throw AssertionError(switchId)
            } as T
        }
    }

    /**
     * Sits between the root and the activity components. Activity and view-model builders receive
     * this instance, and lifecycleProvider memoizes the retained lifecycle, so every activity
     * built from one retained component shares it.
     */
    class ActivityRetainedComponent(
        val applicationCImpl: AppComponent,
        builder: ComponentBuilder?
    ) : ActivityRetainedComponentBase() {
        val activityRetainedCImpl: ActivityRetainedComponent = this

        var lifecycleProvider: Provider<*>

        init {
            // The memoizing wrapper makes the lifecycle a single object for this retained
            // component, even though the underlying provider creates a new one on each call.
            val provider: Provider<Any> = SwitchingProvider(applicationCImpl, this, 0)
            lifecycleProvider = if (provider !is MemoProvider<*>) MemoProvider.provider(provider) else provider
        }

        override fun activityBuilder(): ActivityBuilder {
            return ActivityCBuilder(applicationCImpl, activityRetainedCImpl, null)
        }

        /**
         * Casts the stored provider's value to the retained lifecycle type. Both the factory and
         * the memoization described above sit behind this cast.
         */
        override fun activityRetainedLifecycle(): RetainedLifecycle {
            return lifecycleProvider.get() as RetainedLifecycle
        }

        class SwitchingProvider<T>(
            applicationCImpl: AppComponent,
            activityRetainedCImpl: ActivityRetainedComponent,
            switchId: Int
        ) : Provider<T> {

            @Suppress("UNCHECKED_CAST")
            override fun get(): T {
                // switchId is not read here. Every get creates a new lifecycle from the factory,
                // whatever id was given.
                return ActivityRetainedComponentManager_Lifecycle_Factory.newInstance() as T
            }
        }
    }

    /**
     * One instance wraps one SavedStateHandle. None of the nine providers is memoized, so each get
     * builds a new view model together with new repositories and use cases.
     */
    class ViewModelComponent(
        val applicationCImpl: AppComponent,
        val activityRetainedCImpl: ActivityRetainedComponent,
        val savedStateHandleParam: SavedStateHandle,
        builder: ComponentBuilder?
    ) : ViewModelComponentBase() {
        val viewModelCImpl: ViewModelComponent = this
        /**
         * The ids 0 to 8 must match the cases in SwitchingProvider.get and the key order in
         * getHiltViewModelMap.
         */
        var companyViewModelProvider: Provider<CompanyViewModel> =
            SwitchingProvider(applicationCImpl, activityRetainedCImpl, this, 0)
        var fingerprintViewModelProvider: Provider<FingerprintViewModel> =
            SwitchingProvider(applicationCImpl, activityRetainedCImpl, this, 1)
        var mainViewModelProvider: Provider<MainViewModel> =
            SwitchingProvider(applicationCImpl, activityRetainedCImpl, this, 2)
        var minerViewModelProvider: Provider<MinerViewModel> =
            SwitchingProvider(applicationCImpl, activityRetainedCImpl, this, 3)
        var referralViewModelProvider: Provider<ReferralViewModel> =
            SwitchingProvider(applicationCImpl, activityRetainedCImpl, this, 4)
        var registrationViewModelProvider: Provider<RegistrationViewModel> =
            SwitchingProvider(applicationCImpl, activityRetainedCImpl, this, 5)
        var userViewModelProvider: Provider<UserViewModel> =
            SwitchingProvider(applicationCImpl, activityRetainedCImpl, this, 6)
        var walletViewModelProvider: Provider<WalletViewModel> =
            SwitchingProvider(applicationCImpl, activityRetainedCImpl, this, 7)
        var withdrawViewModelProvider: Provider<WithdrawViewModel> =
            SwitchingProvider(applicationCImpl, activityRetainedCImpl, this, 8)

        @Suppress("UNCHECKED_CAST")
        override fun getHiltViewModelMap(): Map<String, Provider<ViewModel>> {
            // Keys are fully qualified class names, and they must equal the strings in
            // ActivityComponent.getViewModelKeys. A key present in one place but not the other
            // leaves that view model unresolvable. The capacity 9 matches the nine entries.
            val mapBuilder = MapBuilder.newMapBuilder<String, Any>(9)
            val companyProvider = companyViewModelProvider
            mapBuilder.put("org.midetia.r2pool.viewModels.CompanyViewModel", companyProvider)
            val fingerprintProvider = fingerprintViewModelProvider
            mapBuilder.put("org.midetia.r2pool.viewModels.FingerprintViewModel", fingerprintProvider)
            val mainProvider = mainViewModelProvider
            mapBuilder.put("org.midetia.r2pool.viewModels.MainViewModel", mainProvider)
            val minerProvider = minerViewModelProvider
            mapBuilder.put("org.midetia.r2pool.viewModels.MinerViewModel", minerProvider)
            val referralProvider = referralViewModelProvider
            mapBuilder.put("org.midetia.r2pool.viewModels.ReferralViewModel", referralProvider)
            val registrationProvider = registrationViewModelProvider
            mapBuilder.put("org.midetia.r2pool.viewModels.RegistrationViewModel", registrationProvider)
            val userProvider = userViewModelProvider
            mapBuilder.put("org.midetia.r2pool.viewModels.UserViewModel", userProvider)
            val walletProvider = walletViewModelProvider
            mapBuilder.put("org.midetia.r2pool.viewModels.WalletViewModel", walletProvider)
            val withdrawProvider = withdrawViewModelProvider
            mapBuilder.put("org.midetia.r2pool.viewModels.WithdrawViewModel", withdrawProvider)
            val contributions = mapBuilder.build() as Map<String, Provider<ViewModel>>
            // With nine entries the map is never empty, so callers receive an unmodifiable view.
            // The empty branch only matters if every entry is removed.
            return if (contributions.isEmpty()) Collections.emptyMap() else Collections.unmodifiableMap(contributions)
        }

        /**
         * applicationCImpl and viewModelCImpl.applicationCImpl are the same root, because
         * ViewModelCBuilder passes the root to both. The cases use them interchangeably.
         */
        class SwitchingProvider<T>(
            val applicationCImpl: AppComponent,
            activityRetainedCImpl: ActivityRetainedComponent,
            val viewModelCImpl: ViewModelComponent,
            val switchId: Int
        ) : Provider<T> {

            @Suppress("UNCHECKED_CAST")
            override fun get(): T {
                return when (switchId) {
                    // CompanyViewModel depends on its repository only through a ServiceHolder. The
                    // company repository has no companion factory and is built inline.
                    0 -> {
                        val api = viewModelCImpl.applicationCImpl.retrofitProvider.get().create(CompanyApi::class.java)
                        val dispatcher = ServiceFactory.provideDispatcher()
                        val config = CoroutineConfig()
                        val repository = CompanyRepositoryImpl(api, dispatcher, config)
                        val serviceHolder = ServiceHolder(repository)
                        CompanyViewModel(serviceHolder) as T
                    }
                    // FingerprintViewModel gets only the login use case, over a new registration
                    // repository.
                    1 -> {
                        val repository = AppComponent.provideRegistrationRepository(viewModelCImpl.applicationCImpl)
                        val loginUseCase = LoginUseCase(repository)
                        FingerprintViewModel(loginUseCase) as T
                    }
                    // Each of the four use cases wraps a separate AssetRepository. The view model
                    // also gets a new AppPreferences from the root.
                    2 -> {
                        val repository = AppComponent.provideAssetRepository(viewModelCImpl.applicationCImpl)
                        val pointPriceUseCase = PointPriceUseCase(repository)
                        val repository1 = AppComponent.provideAssetRepository(viewModelCImpl.applicationCImpl)
                        val getPointPriceUseCase = GetPointPriceUseCase(repository1)
                        val repository2 = AppComponent.provideAssetRepository(viewModelCImpl.applicationCImpl)
                        val pointBuyUseCase = PointBuyUseCase(repository2)
                        val repository3 = AppComponent.provideAssetRepository(viewModelCImpl.applicationCImpl)
                        val assetRatesUseCase = AssetRatesUseCase(repository3)
                        val cryptoHelper = applicationCImpl.provideCryptoHelper()
                        MainViewModel(pointPriceUseCase, getPointPriceUseCase, pointBuyUseCase, assetRatesUseCase, cryptoHelper) as T
                    }
                    // Two separate miners repositories back the list and the detail use cases.
                    3 -> {
                        val repository = AppComponent.provideMinersRepository(viewModelCImpl.applicationCImpl)
                        val getMinersUseCase = GetMinersUseCase(repository)
                        val repository1 = AppComponent.provideMinersRepository(viewModelCImpl.applicationCImpl)
                        val getMinerInfoUseCase = GetMinerInfoUseCase(repository1)
                        MinerViewModel(getMinersUseCase, getMinerInfoUseCase) as T
                    }
                    // Besides its two user use cases, ReferralViewModel receives the dispatcher
                    // directly.
                    4 -> {
                        val repository = AppComponent.provideUserRepository(viewModelCImpl.applicationCImpl)
                        val getUserUseCase = GetUserUseCase(repository)
                        val repository1 = AppComponent.provideUserRepository(viewModelCImpl.applicationCImpl)
                        val addReferralCodeUseCase = AddReferralCodeUseCase(repository1)
                        val dispatcher = ServiceFactory.provideDispatcher()
                        ReferralViewModel(getUserUseCase, addReferralCodeUseCase, dispatcher) as T
                    }
                    // Four registration repositories are built, one per use case. Each reads the
                    // same cacheDao and the shared Retrofit.
                    5 -> {
                        val repository = AppComponent.provideRegistrationRepository(viewModelCImpl.applicationCImpl)
                        val loginUseCase = LoginUseCase(repository)
                        val repository1 = AppComponent.provideRegistrationRepository(viewModelCImpl.applicationCImpl)
                        val confirmCodeUseCase = ConfirmCodeUseCase(repository1)
                        val repository2 = AppComponent.provideRegistrationRepository(viewModelCImpl.applicationCImpl)
                        val registerUseCase = RegisterUseCase(repository2)
                        val repository3 = AppComponent.provideRegistrationRepository(viewModelCImpl.applicationCImpl)
                        val logoutUseCase = LogoutUseCase(repository3)
                        val cryptoHelper = applicationCImpl.provideCryptoHelper()
                        RegistrationViewModel(loginUseCase, confirmCodeUseCase, registerUseCase, logoutUseCase, cryptoHelper) as T
                    }
                    // UserViewModel reads transactions through a withdraw repository, not through
                    // a user repository.
                    6 -> {
                        val repository = AppComponent.provideUserRepository(viewModelCImpl.applicationCImpl)
                        val getUserUseCase = GetUserUseCase(repository)
                        val repository1 = AppComponent.provideUserRepository(viewModelCImpl.applicationCImpl)
                        val editProfileUseCase = EditProfileUseCase(repository1)
                        val withdrawRepository = AppComponent.provideWithdrawRepository(viewModelCImpl.applicationCImpl)
                        val getTransactionsUseCase = GetTransactionsUseCase(withdrawRepository)
                        UserViewModel(getUserUseCase, editProfileUseCase, getTransactionsUseCase) as T
                    }
                    // Five wallet repositories are built, and each one calls provideCryptoHelper.
                    // Creating this view model therefore also creates five AppPreferences objects.
                    7 -> {
                        val repository = AppComponent.provideWalletRepository(viewModelCImpl.applicationCImpl)
                        val getWalletsUseCase = GetWalletsUseCase(repository)
                        val repository1 = AppComponent.provideWalletRepository(viewModelCImpl.applicationCImpl)
                        val createWalletUseCase = CreateWalletUseCase(repository1)
                        val repository2 = AppComponent.provideWalletRepository(viewModelCImpl.applicationCImpl)
                        val modifyWalletUseCase = ModifyWalletUseCase(repository2)
                        val repository3 = AppComponent.provideWalletRepository(viewModelCImpl.applicationCImpl)
                        val deleteWalletUseCase = DeleteWalletUseCase(repository3)
                        val repository4 = AppComponent.provideWalletRepository(viewModelCImpl.applicationCImpl)
                        val getWalletBalanceUseCase = GetWalletBalanceUseCase(repository4)
                        // This is the handle given to ViewModelCBuilder.savedStateHandle before
                        // build.
                        val savedStateHandle = viewModelCImpl.savedStateHandleParam
                        WalletViewModel(getWalletsUseCase, createWalletUseCase, modifyWalletUseCase, deleteWalletUseCase,
                            getWalletBalanceUseCase, savedStateHandle) as T
                    }
                    // For its eleven arguments this case builds three wallet repositories and
                    // seven withdraw repositories, one per use case.
                    8 -> {
                        val walletRepository = AppComponent.provideWalletRepository(viewModelCImpl.applicationCImpl)
                        val transferUseCase = TransferUseCase(walletRepository)
                        val repository = AppComponent.provideWithdrawRepository(viewModelCImpl.applicationCImpl)
                        val createWithdrawUseCase = CreateWithdrawUseCase(repository)
                        val repository1 = AppComponent.provideWithdrawRepository(viewModelCImpl.applicationCImpl)
                        val getTransactionsUseCase = GetTransactionsUseCase(repository1)
                        val walletRepository1 = AppComponent.provideWalletRepository(viewModelCImpl.applicationCImpl)
                        val getWalletBalanceUseCase = GetWalletBalanceUseCase(walletRepository1)
                        val repository2 = AppComponent.provideWithdrawRepository(viewModelCImpl.applicationCImpl)
                        val confirmWithdrawUseCase = ConfirmWithdrawUseCase(repository2)
                        val repository3 = AppComponent.provideWithdrawRepository(viewModelCImpl.applicationCImpl)
                        val getWithdrawFeeUseCase = GetWithdrawFeeUseCase(repository3)
                        val repository4 = AppComponent.provideWithdrawRepository(viewModelCImpl.applicationCImpl)
                        val getWithdrawLimitsUseCase = GetWithdrawLimitsUseCase(repository4)
                        val repository5 = AppComponent.provideWithdrawRepository(viewModelCImpl.applicationCImpl)
                        val getIncomeUseCase = GetIncomeUseCase(repository5)
                        val repository6 = AppComponent.provideWithdrawRepository(viewModelCImpl.applicationCImpl)
                        val cancelWithdrawUseCase = CancelWithdrawUseCase(repository6)
                        val walletRepository2 = AppComponent.provideWalletRepository(viewModelCImpl.applicationCImpl)
                        val getDepositAddressUseCase = GetDepositAddressUseCase(walletRepository2)
                        // WalletViewModel and WithdrawViewModel are the only view models here that
                        // receive the SavedStateHandle.
                        val savedStateHandle = viewModelCImpl.savedStateHandleParam
                        WithdrawViewModel(transferUseCase, createWithdrawUseCase, getTransactionsUseCase, getWalletBalanceUseCase,
                            confirmWithdrawUseCase, getWithdrawFeeUseCase, getWithdrawLimitsUseCase, getIncomeUseCase,
                            cancelWithdrawUseCase, getDepositAddressUseCase, savedStateHandle) as T
                    }
                    else -> throw AssertionError(switchId)
                }
            }
        }
    }

    /**
     * Bound to one Activity, which is kept for ApkDownloader in fragment injection. It passes its
     * root and retained parents to every fragment and view-model builder it creates.
     */
    class ActivityComponent(
        val applicationCImpl: AppComponent,
        val activityRetainedCImpl: ActivityRetainedComponent,
        val activity: Activity,
        builder: ComponentBuilder?
    ) : ActivityBase() {
        val activityCImpl: ActivityComponent = this

        /**
         * Gathers the Application from the root Context, the view-model key set, and a fresh
         * ViewModelCBuilder. The factory uses the keys to decide which view models it can build
         * through the map.
         */
        override fun hiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory {
            val application = ContextUtils.getApplication(ContextModule.provideContext(applicationCImpl.applicationModule))
            // If the Context cannot yield an Application, this throws NullPointerException with
            // the message.
            Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method")
            val keys = getViewModelKeys()
            val viewModelBuilder = ViewModelCBuilder(applicationCImpl, activityRetainedCImpl, null)
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(application, keys, viewModelBuilder)
        }

        /**
         * No field on MainActivity is assigned. The get call only makes sure the shared database
         * exists once the activity is injected.
         */
        override fun injectMainActivity(mainActivity: MainActivity) {
            applicationCImpl.appDatabaseProvider.get()
        }

        /**
         * Same effect as injectMainActivity: it forces the shared database into existence and
         * assigns nothing.
         */
        override fun injectActivityHost(activityHost: ActivityHost) {
            applicationCImpl.appDatabaseProvider.get()
        }

        @Suppress("UNCHECKED_CAST")
        override fun getViewModelKeys(): Set<String> {
            // This must list exactly the keys that getHiltViewModelMap registers. The capacity 9
            // matches the nine additions.
            val setBuilder = SetBuilder.newSetBuilder<String>(9)
            setBuilder.add("org.midetia.r2pool.viewModels.CompanyViewModel")
            setBuilder.add("org.midetia.r2pool.viewModels.FingerprintViewModel")
            setBuilder.add("org.midetia.r2pool.viewModels.MainViewModel")
            setBuilder.add("org.midetia.r2pool.viewModels.MinerViewModel")
            setBuilder.add("org.midetia.r2pool.viewModels.ReferralViewModel")
            setBuilder.add("org.midetia.r2pool.viewModels.RegistrationViewModel")
            setBuilder.add("org.midetia.r2pool.viewModels.UserViewModel")
            setBuilder.add("org.midetia.r2pool.viewModels.WalletViewModel")
            setBuilder.add("org.midetia.r2pool.viewModels.WithdrawViewModel")
            val contents = setBuilder.build().toList()
            // With nine distinct names the list has size 9, so the result is an unmodifiable
            // HashSet. A list of one name would give a singleton set.
            return if (contents.isEmpty()) Collections.emptySet()
            else if (contents.size == 1) Collections.singleton(contents[0])
            else Collections.unmodifiableSet(HashSet(contents))
        }

        /**
         * Each call gives a new builder over the same root and retained component. The caller must
         * set a SavedStateHandle before build.
         */
        override fun viewModelBuilder(): ViewModelBuilder {
            return ViewModelCBuilder(applicationCImpl, activityRetainedCImpl, null)
        }

        /**
         * Passes this activity component down, so fragment injection can reach the Activity and
         * the shared view-model factory.
         */
        override fun fragmentComponentBuilder(): FragmentBuilder {
            return FragmentCBuilder(applicationCImpl, activityRetainedCImpl, activityCImpl, null)
        }
    }

    /**
     * Every inject method assigns the shared database. cryptoHelperProvider and
     * biometricManagerUtilProvider build new objects on each call, so two fragments never receive the same
     * AppPreferences or BiometricManagerUtil instance.
     */
    class FragmentComponent(
        val applicationCImpl: AppComponent,
        activityRetainedCImpl: ActivityRetainedComponent,
        val activityCImpl: ActivityComponent,
        val fragment: Fragment,
        builder: ComponentBuilder?
    ) : FragmentComponentBase() {

        /**
         * Fragments whose injection sets only appDatabase all receive the same memoized instance.
         */
        override fun injectReferralInfoFragment(injectedReferralInfoFragment: ReferralInfoFragment) {
            injectedReferralInfoFragment.appDatabase = applicationCImpl.appDatabaseProvider.get()
        }

        override fun injectTransactionInfoFragment(injectedTransactionInfoFragment: TransactionInfoFragment) {
            injectedTransactionInfoFragment.appDatabase = applicationCImpl.appDatabaseProvider.get()
        }

        override fun injectModifyWalletFragment(injectedModifyWalletFragment: ModifyWalletFragment) {
            injectedModifyWalletFragment.appDatabase = applicationCImpl.appDatabaseProvider.get()
        }

        override fun injectMoreFragment(injectedMoreFragment: MoreFragment) {
            injectedMoreFragment.appDatabase = applicationCImpl.appDatabaseProvider.get()
            // MoreFragment receives new AppPreferences and BiometricManagerUtil objects, distinct
            // from those given to any other fragment.
            injectedMoreFragment.cryptoHelper = cryptoHelperProvider()
            injectedMoreFragment.biometricManagerUtil = biometricManagerUtilProvider()
        }

        override fun injectMinersFragment(injectedMinersFragment: MinersFragment) {
            injectedMinersFragment.appDatabase = applicationCImpl.appDatabaseProvider.get()
        }

        override fun injectDepositFragment(injectedDepositFragment: DepositFragment) {
            injectedDepositFragment.appDatabase = applicationCImpl.appDatabaseProvider.get()
        }

        override fun injectCompanyFragment(injectedCompanyFragment: CompanyFragment) {
            injectedCompanyFragment.appDatabase = applicationCImpl.appDatabaseProvider.get()
        }

        override fun injectSupportFragment(injectedSupportFragment: SupportFragment) {
            injectedSupportFragment.appDatabase = applicationCImpl.appDatabaseProvider.get()
        }

        /**
         * Each call makes a new helper tied to this component's fragment, while the AppRepository
         * comes from the shared memoized provider.
         */
        fun fingerprintHelperProvider(): FingerprintHelper {
            return FingerprintHelper(
                ContextModule.provideContext(applicationCImpl.applicationModule),
                applicationCImpl.appRepositoryProvider.get(),
                fragment
            )
        }

        /**
         * Built from the application Context only, so it does not hold onto the fragment or the
         * activity.
         */
        fun biometricManagerUtilProvider(): BiometricManagerUtil {
            return BiometricManagerUtil(ContextModule.provideContext(applicationCImpl.applicationModule))
        }

        /**
         * Same construction as AppComponent.provideCryptoHelper, repeated at fragment level. Each
         * call returns a new object.
         */
        fun cryptoHelperProvider(): AppPreferences {
            return AppPreferences(
                PreferenceStore(ContextModule.provideContext(applicationCImpl.applicationModule)),
                ContextModule.provideContext(applicationCImpl.applicationModule)
            )
        }

        /**
         * Delegates to the activity, so fragments resolve view models with the same key set and
         * the same kind of builder as their activity.
         */
        override fun hiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory {
            return activityCImpl.hiltInternalFactoryFactory()
        }

        override fun injectIncomeFragment(injectedIncomeFragment: IncomeFragment) {
            injectedIncomeFragment.appDatabase = applicationCImpl.appDatabaseProvider.get()
        }

        override fun injectCreateWalletFragment(injectedCreateWalletFragment: CreateWalletFragment) {
            injectedCreateWalletFragment.appDatabase = applicationCImpl.appDatabaseProvider.get()
        }

        override fun injectWithdrawFragment(injectedWithdrawFragment: WithdrawFragment) {
            injectedWithdrawFragment.appDatabase = applicationCImpl.appDatabaseProvider.get()
        }

        /**
         * SplashFragment is the only fragment that receives an ApkDownloader.
         */
        override fun injectSplashFragment(injectedSplashFragment: SplashFragment) {
            injectedSplashFragment.appDatabase = applicationCImpl.appDatabaseProvider.get()
            injectedSplashFragment.sharedPref = cryptoHelperProvider()
            // The downloader is built with the host Activity, not the application Context, so it
            // is tied to that activity's lifetime.
            injectedSplashFragment.downloadController = ApkDownloader(activityCImpl.activity)
        }

        override fun injectMinerInfoFragment(injectedMinerInfoFragment: MinerInfoFragment) {
            injectedMinerInfoFragment.appDatabase = applicationCImpl.appDatabaseProvider.get()
        }

        override fun injectConfirmationFragment(injectedConfirmationFragment: ConfirmationFragment) {
            // The confirmation, intro, home, login and fingerprint fragments also receive a new
            // AppPreferences as sharedPref.
            injectedConfirmationFragment.appDatabase = applicationCImpl.appDatabaseProvider.get()
            injectedConfirmationFragment.sharedPref = cryptoHelperProvider()
        }

        override fun injectIntroFragment(injectedIntroFragment: IntroFragment) {
            injectedIntroFragment.appDatabase = applicationCImpl.appDatabaseProvider.get()
            injectedIntroFragment.sharedPref = cryptoHelperProvider()
            // A BiometricManagerUtil is assigned to a field named biometricManagerUtil, and a
            // FingerprintHelper to biometricDialogPrompt. These types must stay assignable to
            // those fields.
            injectedIntroFragment.biometricManagerUtil = biometricManagerUtilProvider()
            injectedIntroFragment.biometricDialogPrompt = fingerprintHelperProvider()
        }

        override fun injectTransferFragment(injectedTransferFragment: TransferFragment) {
            injectedTransferFragment.appDatabase = applicationCImpl.appDatabaseProvider.get()
        }

        override fun injectHomeFragment(injectedHomeFragment: HomeFragment) {
            injectedHomeFragment.appDatabase = applicationCImpl.appDatabaseProvider.get()
            injectedHomeFragment.sharedPref = cryptoHelperProvider()
            // HomeFragment gets AppPreferences under sharedPref and its own BiometricManagerUtil,
            // but no FingerprintHelper.
            injectedHomeFragment.biometricManagerUtil = biometricManagerUtilProvider()
        }

        override fun injectAddReferralCodeFragment(injectedAddReferralCodeFragment: AddReferralCodeFragment) {
            injectedAddReferralCodeFragment.appDatabase = applicationCImpl.appDatabaseProvider.get()
        }

        /**
         * The parameter's class is written out in full because it shares its simple name with the
         * imported transactions WithdrawFragment.
         */
        override fun injectWalletWithdrawFragment(injectedWalletWithdrawFragment: org.midetia.r2pool.view.fragments.homeFragments.walletFragments.WithdrawFragment) {
            injectedWalletWithdrawFragment.appDatabase = applicationCImpl.appDatabaseProvider.get()
        }

        override fun injectConfirmationWithdrawFragment(injectedConfirmationWithdrawFragment: ConfirmationWithdrawFragment) {
            injectedConfirmationWithdrawFragment.appDatabase = applicationCImpl.appDatabaseProvider.get()
        }

        override fun injectFingerprintFragment(injectedFingerprintFragment: FingerprintFragment) {
            // FingerprintFragment stores its helper under bioDialog, while IntroFragment uses
            // biometricDialogPrompt. Each call builds a separate helper bound to this component's
            // fragment.
            injectedFingerprintFragment.appDatabase = applicationCImpl.appDatabaseProvider.get()
            injectedFingerprintFragment.sharedPref = cryptoHelperProvider()
            injectedFingerprintFragment.bioDialog = fingerprintHelperProvider()
        }

        override fun injectProfileFragment(injectedProfileFragment: ProfileFragment) {
            injectedProfileFragment.appDatabase = applicationCImpl.appDatabaseProvider.get()
        }

        override fun injectEditProfileFragment(injectedEditProfileFragment: EditProfileFragment) {
            injectedEditProfileFragment.appDatabase = applicationCImpl.appDatabaseProvider.get()
        }

        override fun injectTransactionsFragment(injectedTransactionsFragment: TransactionsFragment) {
            injectedTransactionsFragment.appDatabase = applicationCImpl.appDatabaseProvider.get()
        }

        override fun injectLoginWithEmailFragment(injectedLoginWithEmailFragment: LoginWithEmailFragment) {
            injectedLoginWithEmailFragment.appDatabase = applicationCImpl.appDatabaseProvider.get()
            injectedLoginWithEmailFragment.sharedPref = cryptoHelperProvider()
        }

        override fun injectWalletFragment(injectedWalletFragment: WalletFragment) {
            injectedWalletFragment.appDatabase = applicationCImpl.appDatabaseProvider.get()
        }

        override fun injectReferralFragment(injectedReferralFragment: ReferralFragment) {
            injectedReferralFragment.appDatabase = applicationCImpl.appDatabaseProvider.get()
        }

        override fun injectAboutFragment(injectedAboutFragment: AboutFragment) {
            injectedAboutFragment.appDatabase = applicationCImpl.appDatabaseProvider.get()
        }

        override fun injectLicenseFragment(injectedLicenseFragment: LicenseFragment) {
            injectedLicenseFragment.appDatabase = applicationCImpl.appDatabaseProvider.get()
        }

        /**
         * None of the five dialog inject methods assigns any field, so these dialogs get no
         * database or preferences from this component.
         */
        override fun injectSelectLanguageDialog(injectedSelectLanguageDialog: SelectLanguageDialog) {
        }

        override fun injectInitFingerprintDialog(injectedInitFingerprintDialog: InitFingerprintDialog) {
        }

        override fun injectReferralCodeDescriptionDialog(injectedReferralCodeDescriptionDialog: ReferralCodeDescriptionDialog) {
        }

        override fun injectLogoutDialog(injectedLogoutDialog: LogoutDialog) {}

        override fun injectWarningDialog(injectedWarningDialog: WarningDialog) {}
    }

    /**
     * Collects a SavedStateHandle and then builds one ViewModelComponent.
     */
    class ViewModelCBuilder(
        val applicationCImpl: AppComponent,
        val activityRetainedCImpl: ActivityRetainedComponent,
        builder: ComponentBuilder?
    ) : ViewModelBuilder {
        /**
         * Stays null until savedStateHandle is called. Each later call replaces the handle.
         */
        var savedStateHandle: SavedStateHandle? = null

        override fun savedStateHandle(handle: SavedStateHandle): ViewModelBuilder {
            savedStateHandle = handle
            return this
        }

        /**
         * The !! throws NullPointerException if build runs before savedStateHandle. Each build
         * creates a new component.
         */
        override fun build(): dagger.hilt.android.components.ViewModelComponent =
            ViewModelComponent(applicationCImpl, activityRetainedCImpl, savedStateHandle!!, null)
    }

    class FragmentCBuilder(
        val applicationCImpl: AppComponent,
        val activityRetainedCImpl: ActivityRetainedComponent,
        val activityCImpl: ActivityComponent,
        builder: ComponentBuilder?
    ) : FragmentBuilder {
        /**
         * Null until fragment() is called. The last fragment set is the one bound at build.
         */
        var fragment: Fragment? = null

        override fun fragment(fragment: Fragment): FragmentBuilder {
            this.fragment = fragment
            return this
        }

        /**
         * Throws NullPointerException if no fragment was set. The component keeps the fragment for
         * FingerprintHelper.
         */
        override fun build(): dagger.hilt.android.components.FragmentComponent =
            FragmentComponent(applicationCImpl, activityRetainedCImpl, activityCImpl, fragment!!, null)
    }

    class ActivityCBuilder(
        val applicationCImpl: AppComponent,
        val activityRetainedCImpl: ActivityRetainedComponent,
        builder: ComponentBuilder?
    ) : ActivityBuilder {
        /**
         * Null until activity() is called. Only the last value set is used.
         */
        var activity: Activity? = null

        override fun activity(activity: Activity): ActivityBuilder {
            this.activity = activity
            return this
        }

        /**
         * Throws NullPointerException if no activity was set before build.
         */
        override fun build(): dagger.hilt.android.components.ActivityComponent =
            ActivityComponent(applicationCImpl, activityRetainedCImpl, activity!!, null)
    }

    class ActivityRetainedCBuilder(
        val applicationCImpl: AppComponent,
        builder: ComponentBuilder?
    ) : RetainedBuilder {
        /**
         * Needs no input, so build can be called right away. Each call makes a new retained
         * component with its own memoized lifecycle.
         */
        override fun build(): dagger.hilt.android.components.ActivityRetainedComponent =
            ActivityRetainedComponent(applicationCImpl, null)
    }

}
