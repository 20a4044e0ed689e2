/*
 * Shows the saved examination records as a list and opens DetailJiLuActivity for a tapped row.
 * initData clears the list, reads the rows through ExaminationSaveDao_cj.find2 on a worker thread,
 * and hands them back to the main thread through handler. The adapter and the worker share one
 * list, which is changed only from the main thread.
 */
package cn.com.valnevik.appui.jyhd.lkcj.activity;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.jyhd.lkcj.bean.examinations.Person;
import cn.com.valnevik.appui.jyhd.lkcj.dao.ExaminationSaveDao_cj;

import java.util.ArrayList;
import java.util.List;

public class NewFragment2 extends Fragment {
    private ListView mLvJiLu;
    private ProgressBar mPb;
    private JiLuAdapter mAdapter;
    /**
     * The adapter holds this same list object, so it is cleared and refilled in place rather than
     * replaced.
     */
    private ArrayList<Person> list = new ArrayList<>();
    private static final int FIND_COMPLETED = 1;

    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * creates the fragment. Any message it receives hides the progress bar and refreshes the list.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mPb.setVisibility(View.GONE);
            mAdapter.notifyDataSetChanged();
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_examine_fragment2, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mLvJiLu = (ListView) view.findViewById(R.id.lv_jilu);
        mPb = (ProgressBar) view.findViewById(R.id.pb);
        // getActivity() is non-null here because this runs from onCreateView.
        mAdapter=new JiLuAdapter(getActivity(),list);
        mLvJiLu.setAdapter(mAdapter);
        mLvJiLu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), DetailJiLuActivity.class);
                // position indexes list directly, which matches the adapter because both use the
                // same list.
                Person person=list.get(position);
                intent.putExtra("UserId",person.getCid());
                intent.putExtra("userName",person.getName());
                intent.putExtra("className",person.getClazz());
                startActivity(intent);
                Log.d("dev此幼儿的UserId：----", person.getCid() +"-------");
            }
        });
    }

    /**
     * Uses mPb, so call it only after onCreateView has run. The list is cleared at once; the rows
     * are loaded off the main thread and added to the list, and the adapter told, on the main
     * thread.
     */
    public void initData() {
        mPb.setVisibility(View.VISIBLE);
        list.clear();
        mAdapter.notifyDataSetChanged();
        // The Application is taken on the main thread so the worker thread never calls
        // getActivity(), which can return null once the fragment is detached.
        final Application app = getActivity().getApplication();
        new Thread(new Runnable() {
            @Override
            public void run() {
                ExaminationSaveDao_cj dao = new ExaminationSaveDao_cj(app);
                final List<Person> person = dao.find2();
                Log.d("dev-- person.size:----", person.size() + "");
                // The rows are added on the handler's thread, not the worker thread, so the
                // adapter's list is never changed off the main thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        list.addAll(person);
                        mAdapter.notifyDataSetChanged();
                        Log.d("dev --list.size:----", list.size() + "");
                    }
                });

                dao.close();
                // Sent after the post above, so on the same looper the rows are added before
                // handleMessage hides the progress bar.
                handler.sendEmptyMessage(FIND_COMPLETED);
            }
        }).start();
    }
}
