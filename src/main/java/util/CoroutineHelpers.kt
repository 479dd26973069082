/*
 * Gathers static helpers on a companion object: shorthands over kotlinx.coroutines flow operators,
 * RxJava paths that call a Callable synchronously and send its mapped source to an observer,
 * Bundle readers and writers, KClass-to-Class conversion, small list builders, a Hilt view model
 * factory for navigation entries, and an instant-app check. The class itself also acts as a
 * ValueSupplier that reads flag values and as a ValidationCheck that reads the shared holder.
 * holder must be assigned before isValidated is called. isInstantApp caches its answer in
 * appContext and instantApp under the companion's lock.
 */
package util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry
import config.FlagDefaults
import config.ValueSupplier
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint
import flags.FlagValues
import flags.FlagsHolder
import io.reactivex.CompletableObserver
import io.reactivex.CompletableSource
import io.reactivex.MaybeSource
import io.reactivex.Observer
import io.reactivex.SingleSource
import io.reactivex.exceptions.Exceptions
import io.reactivex.functions.Function
import io.reactivex.internal.disposables.EmptyDisposable
import io.reactivex.internal.operators.maybe.MaybeToObservable
import io.reactivex.internal.operators.single.SingleToObservable
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import validation.ValidationCheck
import network.monitor.NetworkMonitorState
import java.util.Collections
import java.util.Objects
import java.util.concurrent.Callable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass

class CoroutineHelpers : ValueSupplier, ValidationCheck {

    /**
     * FlagDefaults.instance is read and its value discarded, so only the side effects of reaching
     * it matter before the supplier is queried. The supplier's value must be a FlagValues, or the
     * cast throws ClassCastException.
     */
    override fun get(): Any? {
        FlagDefaults.instance
        return (FlagsHolder.instance.supplier.get() as FlagValues).value()
    }

    /**
     * Reads the lateinit holder, so this throws UninitializedPropertyAccessException if holder has
     * not been set yet.
     */
    override fun isValidated(): Boolean = holder.isValidated

    companion object {
        @JvmField
        val valueSupplier = CoroutineHelpers()

        @JvmField
        val validationCheck = CoroutineHelpers()

        /**
         * This field and instantApp together form the cache used by isInstantApp, which reads and
         * writes both only inside synchronized(this).
         */
        @JvmField
        var appContext: Context? = null

        /**
         * Whether the app runs as an instant app, cached for [appContext].
         */
        @JvmField
        var instantApp: Boolean? = null

        @JvmField
        var mainThread: Thread? = null

        /**
         * Must be assigned before any isValidated call.
         */
        lateinit var holder: NetworkMonitorState

        /**
         * Returns false without touching the observer when callable is not a Callable, so the
         * caller can take another route. Otherwise it runs the Callable on the calling thread and
         * returns true once the observer has been signalled. A null item completes at once. A
         * non-null item is mapped and subscribed. Non-fatal exceptions from call, apply, the null
         * check or the cast reach onError.
         */
        fun completableFromCallable(callable: Any?, mapper: Function<Any, *>, observer: CompletableObserver): Boolean {
            if (callable is Callable<*>) {
                var source: CompletableSource? = null
                try {
                    val item = callable.call()
                    if (item != null) {
                        source = Objects.requireNonNull(mapper.apply(item), "The mapper returned a null CompletableSource") as CompletableSource
                    }
                } catch (e: Throwable) {
                    // Rethrows errors that RxJava treats as fatal instead of delivering them to
                    // the observer.
                    Exceptions.throwIfFatal(e)
                    // The Observer contract requires onSubscribe before any terminal signal, so an
                    // empty disposable is handed over first.
                    observer.onSubscribe(EmptyDisposable.INSTANCE)
                    observer.onError(e)
                    return true
                }
                if (source == null) {
                    observer.onSubscribe(EmptyDisposable.INSTANCE)
                    observer.onComplete()
                } else {
                    source.subscribe(observer)
                }
                return true
            }
            return false
        }

        @Suppress("UNCHECKED_CAST")
        fun maybeFromCallable(callable: Any?, mapper: Function<Any, *>, observer: Observer<Any?>): Boolean {
            if (callable is Callable<*>) {
                var source: MaybeSource<Any?>? = null
                try {
                    val item = callable.call()
                    if (item != null) {
                        // The cast sits inside the try block, so a mapper result that is not a
                        // MaybeSource becomes a ClassCastException passed to onError.
                        source = Objects.requireNonNull(mapper.apply(item), "The mapper returned a null MaybeSource") as MaybeSource<Any?>
                    }
                } catch (e: Throwable) {
                    Exceptions.throwIfFatal(e)
                    observer.onSubscribe(EmptyDisposable.INSTANCE)
                    observer.onError(e)
                    return true
                }
                if (source == null) {
                    observer.onSubscribe(EmptyDisposable.INSTANCE)
                    observer.onComplete()
                } else {
                    source.subscribe(MaybeToObservable.create(observer))
                }
                return true
            }
            return false
        }

        @Suppress("UNCHECKED_CAST")
        fun singleFromCallable(callable: Any?, mapper: Function<Any, *>, observer: Observer<Any?>): Boolean {
            if (callable is Callable<*>) {
                var source: SingleSource<Any?>? = null
                try {
                    val item = callable.call()
                    if (item != null) {
                        source = Objects.requireNonNull(mapper.apply(item), "The mapper returned a null SingleSource") as SingleSource<Any?>
                    }
                } catch (e: Throwable) {
                    Exceptions.throwIfFatal(e)
                    observer.onSubscribe(EmptyDisposable.INSTANCE)
                    observer.onError(e)
                    return true
                }
                if (source == null) {
                    observer.onSubscribe(EmptyDisposable.INSTANCE)
                    observer.onComplete()
                } else {
                    source.subscribe(SingleToObservable.create(observer))
                }
                return true
            }
            return false
        }

        fun getBundleValue(
            bundle: Bundle,
            key: String,
            expectedType: Class<*>,
            defaultValue: Any?
        ): Any? {
            // A missing key or a stored null both return defaultValue without any type check.
            val value: Any = bundle.get(key) ?: return defaultValue
            // isAssignableFrom accepts subclasses: with expectedType Number, a stored Long is
            // returned, while with expectedType String the same Long throws.
            if (expectedType.isAssignableFrom(value.javaClass)) {
                return value
            }
            throw IllegalStateException(
                String.format(
                    "Invalid conditional" + " user property field type. '%s' expected " +
                            "[%s] but was [%s]", key, expectedType.getCanonicalName(),
                    value.javaClass.getCanonicalName()
                )
            )
        }

        /**
         * The message is cast to String? before the null check, so a non-String message throws
         * ClassCastException even when someNullable is non-null. On success the same reference
         * comes back.
         */
        fun requireNonNullWithMessage(someNullable: Any?, message: Any?): Any? {
            Objects.requireNonNull(someNullable, message as String?)
            return someNullable
        }

        fun putBundleValue(bundle: Bundle, value: Any) {
            // Always writes under the key "value". Double and Long keep their types, and anything
            // else is stored as its toString text, so an Int 3 is stored as the String "3".
            when (value) {
                is Double -> bundle.putDouble("value", value)
                is Long -> bundle.putLong("value", value)
                else -> {
                    bundle.putString("value", value.toString())
                }
            }
        }

        fun checkState(condition: Boolean, message: Any?) {
            if (!condition) {
                // A null message becomes the text "null".
                throw IllegalStateException(message.toString())
            }
        }

        fun <T> MutableStateFlow<T>.toStateFlow(): StateFlow<T> = asStateFlow()

        fun <T> Flow<T>.bufferFlow(
            size: Int = Channel.BUFFERED,
            onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
        ): Flow<T> {
            // Rejects negative sizes other than the BUFFERED and CONFLATED constants, so -3 fails
            // here. RENDEZVOUS (0) and UNLIMITED pass.
            require(size >= 0 || size == Channel.BUFFERED || size == Channel.CONFLATED) { "Buffer size should be non-negative, BUFFERED, or CONFLATED, but was $size" }

            // CONFLATED already fixes its own overflow policy, so combining it with DROP_OLDEST or
            // DROP_LATEST is rejected.
            require(size != Channel.CONFLATED || onBufferOverflow == BufferOverflow.SUSPEND) { "CONFLATED capacity cannot be used with non-default onBufferOverflow" }

            // CONFLATED means an unbuffered channel that drops the oldest value
            var capacity = size
            var overflow = onBufferOverflow
            if (capacity == Channel.CONFLATED) {
                capacity = 0
                overflow = BufferOverflow.DROP_OLDEST
            }
            return this.buffer(capacity, overflow)
        }

        /**
         * Runs the flow only for its side effects, discarding every value.
         */
        suspend fun Flow<*>.collectAll(): Unit = collect()

        suspend fun <T> Flow<T>.collectLatestValues(action: suspend (T) -> Unit) {
            // transformLatest cancels the running action when a newer value arrives. buffer(0)
            // makes the stage boundary a rendezvous, so no values queue up between upstream and
            // the action.
            transformLatestFlow<T, Unit> { emit(action(it)) }.bufferFlow(0).collectAll()
        }

        /**
         * A flow from consumeAsFlow may be collected only once, and a second collection throws
         * IllegalStateException.
         */
        fun <T> ReceiveChannel<T>.consumeFlow(): Flow<T> = consumeAsFlow()

        fun createHiltViewModelFactory(context: Context, backStackEntry: NavBackStackEntry): ViewModelProvider.Factory {
            var unwrappedContext = context

            // Unwraps nested ContextWrappers through baseContext until an Activity is found. A
            // chain that ends in a non-wrapper context, such as an Application's base, falls
            // through to the exception.
            while (unwrappedContext is ContextWrapper) {
                if (unwrappedContext is Activity) {
                    val entryPoint = EntryPointAccessors.fromActivity(
                        unwrappedContext,
                        HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint::class.java
                    )
                    // Uses the entry's own arguments, and its default factory for view models that
                    // Hilt does not provide.
                    return HiltViewModelFactory(
                        backStackEntry,
                        backStackEntry.arguments,
                        entryPoint.viewModelKeys,
                        backStackEntry.defaultViewModelProviderFactory,
                        entryPoint.viewModelComponentBuilder
                    )
                }
                unwrappedContext = unwrappedContext.baseContext
            }

            throw IllegalStateException(
                "Expected an activity context for creating a HiltViewModelFactory for a NavBackStackEntry " +
                        "but instead found: $unwrappedContext"
            )
        }

        fun <T> Flow<T>.distinctFlow(): Flow<T> =
            if (this is StateFlow<*>) this else distinctUntilChanged()

        suspend fun <T> FlowCollector<T>.emitAllSafely(flow: Flow<T>) {
            emitAll(flow)
        }

        suspend fun <T> Flow<T>.firstMatching(predicate: suspend (T) -> Boolean): T =
            first(predicate)

        /**
         * A null result means either an empty flow or a first value that is itself null.
         */
        suspend fun <T> Flow<T>.firstValue(): T? = firstOrNull()

        fun <T> Flow<T>.flowOnContext(context: CoroutineContext): Flow<T> {
            // Rejects any Job in the context with this message. An empty context returns the same
            // flow, without an extra flowOn stage.
            require(context[Job] == null) { "Flow context cannot contain job in it. " + "Had $context" }
            return if (context == EmptyCoroutineContext) this else flowOn(context)
        }

        @Suppress("UNCHECKED_CAST")
        fun <T : Any> KClass<T>.getJavaClass(): Class<T> =
            (this as ClassBasedDeclarationContainer).jClass as Class<T>

        @Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
        fun <T : Any> KClass<T>.getBoxedJavaClass(): Class<T> {
            val type = (this as ClassBasedDeclarationContainer).jClass
            // Reference types come back unchanged. Primitives are mapped by name to their wrapper
            // classes, so Int::class gives Integer and void gives Void.
            if (!type.isPrimitive) {
                return type as Class<T>
            }
            return when (type.name) {
                "double" -> Double::class.javaObjectType
                "int" -> Int::class.javaObjectType
                "byte" -> Byte::class.javaObjectType
                "char" -> Char::class.javaObjectType
                "long" -> Long::class.javaObjectType
                "void" -> Void::class.java
                "boolean" -> Boolean::class.javaObjectType
                "float" -> Float::class.javaObjectType
                "short" -> Short::class.javaObjectType
                else -> type
            } as Class<T>
        }

        /**
         * An empty list gives -1.
         */
        fun List<*>.lastIndex(): Int = size - 1

        @OptIn(InternalCoroutinesApi::class)
        fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
            // Only the handler call is inside the try, so a throwing handler lands in the catch,
            // while a missing handler falls through to the global path below.
            try {
                // Invoke the coroutine handler if one is present in the context
                context[CoroutineExceptionHandler]?.let { handler ->
                    handler.handleException(context, exception)
                    return
                }
            } catch (t: Throwable) {
                // Attach first exception as suppressed to the second one in order to avoid losing information
                val result = when {
                    // A handler that rethrows the very exception it received passes that exception
                    // on, with no wrapper.
                    exception === t -> exception
                    else -> RuntimeException("Exception while trying to handle coroutine exception", t).apply {
                        addSuppressed(exception)
                    }
                }
                // The handler key is removed so the failing handler is not called a second time by
                // the global handling.
                kotlinx.coroutines.handleCoroutineException(context.minusKey(CoroutineExceptionHandler), result)
                return
            }
            // No handler in the context: fall back to the global handling
            kotlinx.coroutines.handleCoroutineException(context.minusKey(CoroutineExceptionHandler), exception)
        }

        fun isInstantApp(context: Context): Boolean {
            val applicationContext: Context = context.getApplicationContext()
            synchronized(this) {
                // Reuse the cached answer while the application context is unchanged
                if (appContext == null || instantApp == null || appContext !== applicationContext) {
                    // Clearing the field first means that if the lookup below throws, the cache
                    // stays invalid and the next call retries.
                    instantApp = null
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        instantApp = applicationContext.getPackageManager().isInstantApp()
                    } else {
                        try {
                            val classLoader: ClassLoader = context.getClassLoader()
                            // Before API 26 the answer depends only on whether this class loads
                            // through the given context's class loader: found gives true, and
                            // ClassNotFoundException gives false.
                            classLoader.loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime")
                            instantApp = java.lang.Boolean.TRUE
                        } catch (ignored: ClassNotFoundException) {
                            instantApp = java.lang.Boolean.FALSE
                        }
                    }
                    appContext = applicationContext
                }
                // Both branches above assign instantApp before it is read here.
                return instantApp!!
            }
        }

        fun <T> Flow<T>.launchCollection(scope: CoroutineScope): Job =
            scope.launch {
                collectAll()
            }

        fun <T> singletonListOf(element: T): List<T> =
            Collections.singletonList(element)

        fun <T> arrayToList(vararg elements: T): List<T> {
            // asList gives a fixed-size view over the vararg array, and an empty call returns the
            // shared empty list.
            if (elements.size > 0) return elements.asList()
            return emptyList()
        }

        fun <T : Any> listOfNonNull(vararg elements: T?): List<T> {
            val list = ArrayList<T>()
            // Keeps the non-null elements in order: (1, null, 2) gives [1, 2].
            for (element in elements) {
                if (element != null) {
                    list.add(element)
                }
            }
            return list
        }

        fun <T> mutable(vararg elements: T): MutableList<T> =
            if (elements.isEmpty()) ArrayList() else ArrayList(elements.asList())

        fun <T> List<T?>.normalize(): List<T?> =
            when (size) {
                0 -> emptyList()
                1 -> singletonListOf(first())
                else -> this
            }

        /**
         * The Nothing return type lets callers use this in expression position, for example after
         * an elvis operator.
         */
        fun throwIndexOverflow(): Nothing {
            throw ArithmeticException("Index overflow has happened.")
        }

        @OptIn(ExperimentalCoroutinesApi::class)
        fun <T, R> Flow<T>.transformLatestFlow(transform: suspend FlowCollector<R>.(value: T) -> Unit): Flow<R> =
            transformLatest(transform)
    }
}
