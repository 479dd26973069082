package app.ui.listeners2;

import android.content.SharedPreferences;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.transactions.TransactionAdapter;

import app.view.AppPreferences;

import kotlin.jvm.functions.Function1;

import java.util.Objects;

import org.midetia.domain.model.withdraw.Transaction;
import org.midetia.r2pool.view.dialogs.SelectLanguageDialog;

import app.locale.LanguageOption;

/**
 * Click listener that picks its branch by $r8$classId. Argument order differs by branch: in case
 * 0, f$0 is the option and f$1 the dialog.
 */
public final /* synthetic */ class ItemClickListener implements View.OnClickListener {

    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;
    public final /* synthetic */ Object f$1;

    public /* synthetic */ ItemClickListener(Object obj, Object obj2, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
        this.f$1 = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.$r8$classId) {
            case 0:
                LanguageOption languageOption = (LanguageOption) this.f$0;
                SelectLanguageDialog selectLanguageDialog = (SelectLanguageDialog) this.f$1;
                AppPreferences preferences = AppPreferences.INSTANCE;
                String str = (String) languageOption.code;
                SharedPreferences.Editor editor = AppPreferences.editor;
                // With no editor the locale is not saved, but the dialog callback below still
                // fires.
                if (editor != null) {
                    editor.putString("Locale Key", str);
                    // apply() writes the preference asynchronously. The callback can therefore run
                    // before the write has finished.
                    editor.apply();
                }
                Function1 function1 = selectLanguageDialog.onLanguageSelected;
                Object selectedLocale = languageOption.code;
                // The callback receives the same code that was just stored under "Locale Key".
                function1.invoke(selectedLocale);
                return;
            default:
                TransactionAdapter transactionAdapter = (TransactionAdapter) this.f$0;
                RecyclerView.ViewHolder transactionViewHolder = (TransactionAdapter.TransactionViewHolder) this.f$1;
                Function1 onItemClick = transactionAdapter.onItemClick;
                // The item is looked up when the click happens, so the adapter's list at that
                // moment decides which Transaction is passed.
                Transaction transaction = (Transaction) transactionAdapter.getItem(transactionViewHolder.e());
                // A null item throws before onItemClick is invoked.
                Objects.requireNonNull(transaction);
                onItemClick.invoke(transaction);
                return;
        }
    }
}
