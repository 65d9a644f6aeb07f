/*
 * Builds a fixed list of four product entries and shows them in a vertical RecyclerView through a
 * ProductAdapter. onCreateView inflates the fragment layout, fills the list, attaches a
 * LinearLayoutManager and the adapter to the RecyclerView, then returns the inflated view. All
 * product data is written directly in the code, and the list is rebuilt every time the fragment's
 * view is created.
 */
package com.elrelia.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elrelia.R;
import com.elrelia.data.Products;
import com.elrelia.model.ProductAdapter;

import java.util.ArrayList;

public class ProductsFragment extends Fragment {
    /**
     * Replaced with a new list on every onCreateView call, so entries from an earlier view
     * creation are not kept or duplicated.
     */
    private ArrayList<Products> products;
    private ProductAdapter productAdapter;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View mview = inflater.inflate(R.layout.fragment_products, container, false);
        products = new ArrayList<Products>();

        // Each entry follows the same steps: create a Products, set its name, drawable resource ID
        // and description, then add it. The order of the add calls is the order in which the list
        // is handed to the adapter.
        Products productObject = new Products();
        productObject.setProductName("بدالة الواحة نت الرقمية");
        productObject.setProductImageID(R.drawable.smsc_clipart);
        productObject.setProductDescription("هي الحل الامثل للمؤسسات , الشركات , الفنادق , المطاعم , مراكز التسوق , الجامعات , البنوك والمصانع ......... الخ , اضافة   الى اسعارها  المناسبة الغير متوفرة في البدالة الاعتيادية تتميز بـ ( جودة الصوت , نغمة الانتضار , خاصية  الانتضار , البريد  الصوتي, تحويل المكالمات , امكانية التوسع , مكالمة فيديوية , خدمة المجيب الآلي , سجل المكالمات , مكالمات متعددة الاطراف ,  مراقبة المكالمات , ارسال البريد الصوتي بالايميل ) .");

        products.add(productObject);

        Products productObject2 = new Products();
        productObject2.setProductName("نظام الواحة نت للإنذار المبكر ");
        productObject2.setProductImageID(R.drawable.earlywarning_clipart);
        // Embedded "\n" breaks split this description into an intro line, numbered items and a
        // closing line; whether they show as separate lines depends on the view that displays the
        // text.
        productObject2.setProductDescription("مع منظومة الانذار المبكر اللاسلكية راح تأمن على بيتك .. تحتوي المنظومة على 6 حساسات تتوزع بكل البيت كما توفر لك هذه المنظومة خدمة استلام رسائل نصية ومكالمات هاتفية تخبرك بحدوث احدى الحالات التالية:- \n" +
                "1-       حساسات حركة .\n" +
                "2-       حساسات الابواب والنوافذ .\n" +
                "3-      حساسات كواشف الدخان والحريق .\n" +
                "4-      حساسات الغاز .\n" +
                "5-      حساسات كسر الزجاج .\n" +
                "والرائع بالمنظومة انها تحتوي على بطارية شحن تدوم لــ 3 ايام متواصلة بدون كهرباء .\n");
        products.add(productObject2);

        Products productObject3 = new Products();
        productObject3.setProductName("نظام الواحة نت لتعقب المركبات");
        productObject3.setProductImageID(R.drawable.traking_clipart);
        // Like the previous description, this one is built by concatenation so each numbered point
        // starts on its own line.
        productObject3.setProductDescription("كشركة إتصالات لا يعني أن خدماتنا تقتصر على الإتصالات فقط ، فحرصنا يقوده طموح بأن تكون شبكتنا الأولى في كل شيء يدخل  في إهتمامكم فنحن نعمل على تأمين جانب مهم من حياتكم بتوفير جهاز تعقب المركبات والتي تمتاز بفوائد منها :-\n" +
                " 1- الحفاظ على سلامة السائق والركاب بمعرفة مكان المركبة وسرعتها باستمرار.\n" +
                " 2-  التأمين من السرقة بمعرفة مكان السيارة في اي مكان واي وقت.\n" +
                " 3- التقليل من الجهد على سائقي المركبات وزيادة سرعة الوصول بتوفير ارشاد مستمر لهم عن تفاصيل الطريق.\n" +
                " 4- توثيق الاحداث الخاصة بحالة المركبة ورصد التزام السائق بالانظمة والقواعد.\n" +
                " 5- توسيع نطاق خدمة العملاء بالاستجابة السريعة لمتطلباتهم وتهيئة اقرب وسيلة نقل لهم.\n" +
                " 6- يقلل من اجور وقوائم المكالمات الهاتفية التي تستخدم للحصول على المعلومات عن موقع السيارة وحالتها من فترة الى اخرى.");
        products.add(productObject3);

        Products productObject4 = new Products();
        productObject4.setProductName("منظومات الواحة نت للطاقة الشمسية");
        productObject4.setProductImageID(R.drawable.solar_clipart);
        productObject4.setProductDescription(" من خلال هذه المنظومة يمكنك الحصول على تيار كهربائي بصورة مستمرة وذلك بالاعتماد مباشرة على خلايا الطاقة الشمسية كما يمكنك الاستغناء كليا عن مصادر الطاقة الكهربائية الاخرى كالمولدات العامة والخاصة والعاكسات الكهربائية وايضا تعتبر خلايا الطاقة الشمسية من مصادر الطاقة النظيفة");
        products.add(productObject4);

        // LinearLayoutManager with only a context lays rows out vertically, one product per row.
        layoutManager = new LinearLayoutManager(getActivity());
        if (products != null) {

            // The adapter gets the activity as its context and a reference to the products list
            // itself.
            productAdapter = new ProductAdapter(getActivity(), products);

        }
        // The lookup runs on the freshly inflated view because it is not yet attached to the
        // activity, so the ID must exist in fragment_products.
        recyclerView = mview.findViewById(R.id.prodcutsRecyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(productAdapter);

        // Tells the adapter to rebind every row from the current list contents.
        productAdapter.notifyDataSetChanged();
        // The layout was inflated with attachToRoot false, so the returned view is attached to the
        // container by the fragment framework, not by this method.
        return mview;
    }

}
