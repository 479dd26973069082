// Stand-in for the loading-button library's CircularProgressButton widget (the library is not
// served by the registry). It is a plain button for now; the members its callers use are added
// separately.
package br.com.simplepass.loadingbutton.customViews

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

class CircularProgressButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatButton(context, attrs)
