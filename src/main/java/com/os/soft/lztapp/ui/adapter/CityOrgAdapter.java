/*
 * Shows an organization tree as one flat RecyclerView list: expanding a unit row splices its
 * children into mShowData right after it, and collapsing removes them again. Rows whose node type
 * is ACCOUNT are person rows that open a detail screen, and all other rows are units that toggle
 * on tap. A node's children come from one of three places: a "_div" node carries its own children,
 * a node expanded before reuses its list from cacheData, and any other node has them fetched by
 * getExpandChild and handed back through GetExpandDataCallBack. For "org" nodes that fetch
 * combines the sub-unit list with a "_div" group of people built by convertUserToOrg. cacheData
 * also drives collapse, which walks it recursively to find every descendant to remove.
 */
package com.os.soft.lztapp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.LogHelper;

import com.google.gson.Gson;
import com.os.soft.lztapp.R;
import com.os.soft.lztapp.api.OrgTreeApi;
import com.os.soft.lztapp.bean.CityOrgBean;
import com.os.soft.lztapp.bean.OrgTree;
import com.os.soft.lztapp.core.model.http.response.BaseResponse;
import com.os.soft.lztapp.core.util.HttpUtil;
import com.os.soft.lztapp.core.util.RxUtil;
import com.os.soft.lztapp.ui.activity.PersonDetailActivity;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.imageview.strategy.DiskCacheStrategyEnum;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import app.ui.binding.CityOrgPersonBinding;
import app.ui.binding.ItemCityOrgBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Publisher;

import imageloader.ImageLoader;
import imageloader.ImageOptions;

/**
 * 单位树列表适配器
 *
 */
public class CityOrgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows currently visible, in display order, so adapter positions are indexes into this list.
     * cacheData, below it, maps a node uuid to the child list last inserted under it and is never
     * cleared here.
     */
    @NonNull
    private List<CityOrgBean> mShowData = new ArrayList<>();

    //缓存的Children数据
    @NonNull
    private HashMap<String, List<CityOrgBean>> cacheData = new HashMap<>();

    /**
     * Used to inflate rows, show toasts and start the person detail screen.
     */
    private Context mContext;

    /**
     * Built once in the constructor and used by both request paths in getExpandChild;
     * convertUserToOrg builds its own service instance instead.
     */
    public OrgTreeApi mailGroupApi;

    /**
     * 构造方法
     */
    public CityOrgAdapter(Context context) {
        this.mContext = context;

        mailGroupApi = HttpUtil.initService("https://203.0.113.10:7060", OrgTreeApi.class);

    }

    /**
     * 加载完成接口
     */
    public interface OrgLoadingListener {
        /**
         * Called at the start of every getExpandChild call, before any request is sent.
         */
        public void showExpandLoading();

        /**
         * Called once a fetch finishes, after the callback has run, on success and on error alike.
         */
        public void hideExpandLoading();

    }

    /**
     * Optional: every call site checks for null, so without a listener fetches just show no
     * loading state.
     */
    public void setOrgLoadingListener(OrgLoadingListener orgLoadingListener) {
        this.orgLoadingListener = orgLoadingListener;
    }

    private OrgLoadingListener orgLoadingListener;

    @Override
    public int getItemCount() {
        return mShowData.size();
    }

    /**
     * Type 1 is a person row (node type ACCOUNT, ignoring case) and type 2 is everything else;
     * onCreateViewHolder uses the same two numbers to pick a layout.
     */
    @Override
    public int getItemViewType(int position) {

        if ("ACCOUNT".equalsIgnoreCase(mShowData.get(position).getNodeType()))
            return 1;
        else {
            return 2;
        }


    }

    /**
     * 绑定界面
     *
     * @param viewHolder 界面缓存类
     * @param i          数据索引
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // 设置原始数据
        CityOrgBean bean = mShowData.get(i);
        // The uuid is stored on the row so the click handler can find the bean's current position;
        // rows inserted or removed above it shift that position, so the bound index i can go
        // stale.
        viewHolder.itemView.setTag(R.id.TreeRecyclerViewLibsTree_node, bean.getUuid());


        if (viewHolder instanceof OrgItemHolder) {

            OrgItemHolder orgViewHolder = (OrgItemHolder) viewHolder;
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) orgViewHolder.binding.orgImage.getLayoutParams();
            // Indentation grows with depth: the margin is DensityUtils.dp2px(15.0F) times level. Level 0 gets
            // none, level 2 gets twice the step.
            lp.leftMargin = DensityUtils.dp2px(15.0F) * bean.getLevel();
            // The click handler flips isExpand and then calls notifyItemChanged, so this rebind is
            // what swaps the icon.
            if (bean.isExpand()) {
                orgViewHolder.binding.orgImage.setImageResource(R.drawable.ic_collapse);
            } else {
                orgViewHolder.binding.orgImage.setImageResource(R.drawable.ic_expand);
            }
            orgViewHolder.binding.orgName.setText(bean.getNodeName());

            // A new listener is set on every bind, replacing the one left on a recycled row.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //  返回唯一UUID
                    String id = (String) v.getTag(R.id.TreeRecyclerViewLibsTree_node);
                    // 遍历集合，查找当前的Item索引
                    for (int loop = 0; loop < mShowData.size(); loop++) {
                        CityOrgBean tmp = mShowData.get(loop);
                        // Matches uuids ignoring case, and the first match wins.
                        if (tmp.getUuid().equalsIgnoreCase(id)) {
                            // 当前状态取反
                            boolean state = !tmp.isExpand();
                            // The flag flips before any data arrives; if the fetch then brings
                            // nothing, the callback in expand sets it back to false.
                            tmp.setExpand(state);
                            //  更改动画状态机
                            notifyItemChanged(loop);
                            // 动态填入数据（异步）
                            if (state) {
                                // loop is the parent's current position, so its children are
                                // inserted right after it.
                                expand(tmp, loop);
                            } else {
                                collapse(tmp.getUuid());
                            }

                            break;
                        }
                    }
                }
            });
        }

        if (viewHolder instanceof OrgItemPersonHolder) {

            OrgItemPersonHolder orgViewHolder = (OrgItemPersonHolder) viewHolder;
            orgViewHolder.binding.nameText.setText(bean.getNodeName());

            RadiusImageView imgHeadView = viewHolder.itemView.findViewById(R.id.imgHeadView);
            // Shows the person placeholder while the picture loads, and caches it on disk.
            ImageOptions options = ImageOptions.of(DiskCacheStrategyEnum.ALL).placeholder(ResUtils.getDrawable(R.drawable.person));
            ImageLoader.getInstance().loadImage(imgHeadView, bean.getProfilePicture(), options);

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) orgViewHolder.binding.avatarView.getLayoutParams();
            // Same step as unit rows, applied to the avatar: a person at level 3 gets three 15 dp
            // steps, 45 dp in all.
            lp.leftMargin = DensityUtils.dp2px(15.0F) * bean.getLevel();

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the detail screen with the bean's person uuid under the key "orgUuId"
                    // and a fixed "from" value.
                    Intent TIntent = new Intent(mContext,
                            PersonDetailActivity.class);
                    TIntent.putExtra("orgUuId", bean.getPersonUuid());
                    TIntent.putExtra("from", "contract");
                    mContext.startActivity(TIntent);

                }
            });

        }
    }

    /**
     * 创建显示View视图
     *
     * @param viewGroup 父容器
     * @param viewType  类型
     * @return 创建的界面ViewHolder
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        // Matches getItemViewType, which only ever returns 1 or 2.
        if (viewType == 1) {
            CityOrgPersonBinding itemView = CityOrgPersonBinding.inflate(LayoutInflater.from(mContext), viewGroup, false);
            return new OrgItemPersonHolder(itemView);
        } else if (viewType == 2) {
            ItemCityOrgBinding itemView = ItemCityOrgBinding.inflate(LayoutInflater.from(mContext), viewGroup, false);
            return new OrgItemHolder(itemView);
        }
        return null;
    }

    /**
     * 填充数据
     *
     * @param mVisibleBean 适配器刷新列表
     */
    public void setupData(List<CityOrgBean> mVisibleBean) {
        // Appends to the rows already shown instead of replacing them, and leaves cacheData as it
        // is.
        mShowData.addAll(mVisibleBean);
        notifyDataSetChanged();
    }


    /**
     * 界面缓存类
     */
    public static class OrgItemHolder extends RecyclerView.ViewHolder {

        public ItemCityOrgBinding binding;

        public OrgItemHolder(ItemCityOrgBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

    }

    public static class OrgItemPersonHolder extends RecyclerView.ViewHolder {


        public CityOrgPersonBinding binding;

        public OrgItemPersonHolder(CityOrgPersonBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

    }

    //  异步获取数据时候回调接口
    public interface GetExpandDataCallBack {
        /**
         * Receives the child rows; getExpandChild passes an empty list when its request fails.
         */
        public void getExpandData(List<CityOrgBean> data);
    }


    /**
     * 张开列表
     *
     * @param data  原始UUID数据
     * @param index 当前数据索引
     */
    private void expand(@NonNull CityOrgBean data, final int index) {
        //  如果是..._div支线的话
        if (data.getUuid().endsWith("_div")) {
            // 获取内部数据集合，列表索引增量
            final List<CityOrgBean> tmp = data.getChildren();
            // A "_div" node is built by convertUserToOrg with its people already attached, so it
            // needs no request. For a parent at position 4 with 3 children, the children take
            // positions 5 to 7 and every row below moves down by 3. The list is cached so collapse
            // can find these rows.
            if (tmp != null && tmp.size() > 0) {
                // 数据集合填入到原始数据中
                mShowData.addAll(index + 1, tmp);
                // 列表刷新
                notifyItemRangeInserted(index + 1, tmp.size());
                // 缓存数据
                cacheData.put(data.getUuid(), tmp);
            }
        } else {
            // 否则的话，是分堆数组列设置
            // 查找内部缓存数据
            List<CityOrgBean> tempList = cacheData.get(data.getUuid());
            // 判断集合是否有效
            if (tempList == null || tempList.size() == 0) {

                // The result arrives later; the parent's position is looked up again by uuid.
                getExpandChild(data.getUuid(), data.getNodeType(), data.getNodeName(), data.getLevel(), new GetExpandDataCallBack() {

                    @Override
                    public void getExpandData(List<CityOrgBean> tempData) {
                        // Between the tap and this callback, rows may have been inserted or
                        // removed, so the stored index cannot be used.
                        int pos = -1;
                        for (int loop = 0; loop < mShowData.size(); loop++) {
                            if (mShowData.get(loop).getUuid().equalsIgnoreCase(data.getUuid())) {
                                pos = loop;
                                break;
                            }
                        }
                        // 数据填充
                        if (pos >= 0 && tempData != null && tempData.size() > 0) {
                            // Caching the list means the next expand of this node skips the
                            // request.
                            mShowData.addAll(pos + 1, tempData);
                            notifyItemRangeInserted(pos + 1, tempData.size());
                            cacheData.put(data.getUuid(), tempData);
                        } else {
                            // With no data, or no parent row left, the node goes back to collapsed
                            // so a later tap fetches again; the row is refreshed only if it is
                            // still in the list.
                            data.setExpand(false);
                            if (pos >= 0) {
                                notifyItemChanged(pos);
                            }
                        }

                    }
                });

            } else {
                // 当前缓存数据集合不为空，还元状态
                for (CityOrgBean tmp : tempList) {
                    // Collapse also removed these children's own descendants, so they are reset to
                    // closed before they reappear; their own cache entries stay for when they are
                    // opened again.
                    tmp.setExpand(false);
                }
                // 添加数据源
                mShowData.addAll(index + 1, tempList);
                // 索引刷新
                notifyItemRangeInserted(index + 1, tempList.size());
            }

        }
    }

    /**
     * Collects every descendant of childId through cacheData, each level's direct children first
     * and then their subtrees. Only nodes expanded at least once have an entry: if A cached B and
     * C, and B cached D, the result for A is B, C, D. Descendants that are already hidden are
     * included, and removing them from mShowData changes nothing.
     */
    private List<CityOrgBean> getAllChilds(String childId) {

        List<CityOrgBean> tmp = new ArrayList<>();

        List<CityOrgBean> tempList = cacheData.get(childId);

        if (tempList != null && tempList.size() > 0) {
            tmp.addAll(tempList);
            for (CityOrgBean childBean : tempList) {
                List<CityOrgBean> subList = getAllChilds(childBean.getUuid());
                tmp.addAll(subList);
            }
        }
        return tmp;
    }


    /**
     * 关闭列表
     *
     * @param id 当前选中的UUID
     */
    private void collapse(String id) {

        // Because removal goes through getAllChilds, grandchildren and deeper rows go too, not
        // just direct children. The cache entries stay, so opening the node again needs no
        // request.
        LogHelper.logVerbose("test_test", "collapse", id);
        LogHelper.logVerbose("test_test", "mShowData", new Gson().toJson(mShowData));

        // 递归查找子节点集合
        List<CityOrgBean> tmp = getAllChilds(id);
        // 判断子节点集合是否有效
        if (tmp.size() > 0) {
            // 列表数据删除
            mShowData.removeAll(tmp);
            // 显示刷新
            notifyDataSetChanged();
        }
    }


    /**
     * 获取展开后的子数据
     *
     * @param id 当前端点UUID
     */
    public void getExpandChild(@NonNull String id, @NonNull String nodeType, String nodeName, int level, GetExpandDataCallBack callBack) {
        // Each of the two paths below hides the loading state again, in both its success and its
        // error handler.
        if (orgLoadingListener != null)
            orgLoadingListener.showExpandLoading();

        // "org" nodes combine two requests: the sub-units and the "_div" people group from
        // convertUserToOrg. Any other node type gets one person request keyed by depUuid.
        if ("org".equalsIgnoreCase(nodeType)) {
            // zipWith pairs the sub-unit list with the single OrgTree from convertUserToOrg. That
            // request is made inside this flatMap, so it starts only after the first response
            // arrives.
            mailGroupApi.findNodeCity(id).flatMap(new Function<BaseResponse<List<OrgTree>>, Publisher<List<CityOrgBean>>>() {
                        @Override
                        public Publisher<List<CityOrgBean>> apply(BaseResponse<List<OrgTree>> t) throws Throwable {

                            return Flowable.just(t.getData())
                                    .zipWith(convertUserToOrg(id, nodeName), new BiFunction<List<OrgTree>, OrgTree, List<CityOrgBean>>() {
                                                @Override
                                                public List<CityOrgBean> apply(List<OrgTree> orgTrees, OrgTree calComVOS) throws Throwable {
                                                    List<CityOrgBean> tmpList = new ArrayList<>();

                                                    // The "_div" group is kept only when it has at least
                                                    // one person, and it is placed ahead of the
                                                    // sub-units.
                                                    if (calComVOS != null && calComVOS.getChildren() != null && calComVOS.getChildren().size() > 0) {
                                                        CityOrgBean cityOrgBean = new CityOrgBean(calComVOS);


                                                        if (calComVOS.getChildren() != null && calComVOS.getChildren().size() > 0) {
                                                            cityOrgBean.setChildren(new ArrayList<>());
                                                            // With the expanded node at level 1, the group sits
                                                            // at level 2 and its people at level 3, one step
                                                            // deeper because they appear under the group.
                                                            cityOrgBean.setLevel(level + 1);
                                                            for (OrgTree child : calComVOS.getChildren()) {
                                                                CityOrgBean childBean = new CityOrgBean(child);
                                                                childBean.setLevel(level + 2);
                                                                cityOrgBean.getChildren().add(childBean);
                                                            }
                                                        }
                                                        tmpList.add(cityOrgBean);

                                                    }

                                                    // Sub-units follow in server order, each one level
                                                    // below the expanded node.
                                                    for (int i = 0; i < orgTrees.size(); i++) {
                                                        CityOrgBean tmp = new CityOrgBean(orgTrees.get(i));
                                                        tmp.setLevel(level + 1);
                                                        tmpList.add(tmp);
                                                    }


                                                    return tmpList;
                                                }
                                            }
                                    );
                        }
                    }
            ).compose(RxUtil.rxFlowableHelper())
                    .subscribe(new Consumer<List<CityOrgBean>>() {
                        @Override
                        public void accept(List<CityOrgBean> cityOrgBeans) throws Throwable {
                            // The callback inserts the rows before hideExpandLoading runs.
                            callBack.getExpandData(cityOrgBeans);
                            if (orgLoadingListener != null)
                                orgLoadingListener.hideExpandLoading();
                        }
                    }, (e) -> {
                        // On error the callback gets an empty list, so no rows are inserted, and
                        // the loading indicator is hidden.
                        Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();
                        callBack.getExpandData(new ArrayList<>());
                        if (orgLoadingListener != null)
                            orgLoadingListener.hideExpandLoading();
                    });

        } else {
            // This map is the request for non-org nodes: mainAccount set and depUuid set to the
            // node id. convertUserToOrg sends the same map with orgUuid instead.
            Map<String, Object> trees = new HashMap<>();
            trees.put("mainAccount", true);
            trees.put("depUuid", id);

            mailGroupApi.findPersonCity(trees).flatMap(new Function<BaseResponse<List<OrgTree>>, Publisher<List<OrgTree>>>() {

                        @Override
                        public Publisher<List<OrgTree>> apply(BaseResponse<List<OrgTree>> listBaseResponse) throws Throwable {

                            return Flowable.just(listBaseResponse.getData());
                        }
                    }
            ).flatMap(new Function<List<OrgTree>, Publisher<List<CityOrgBean>>>() {
                @Override
                public Publisher<List<CityOrgBean>> apply(List<OrgTree> mailGroups) throws Throwable {
                    List<CityOrgBean> tmpList = new ArrayList<>();

                    // Each entry becomes a row one level below the expanded node; this path adds
                    // no "_div" group.
                    for (int i = 0; i < mailGroups.size(); i++) {
                        CityOrgBean tmp = new CityOrgBean(mailGroups.get(i));
                        tmp.setLevel(level + 1);
                        tmpList.add(tmp);
                    }


                    return Flowable.just(tmpList);
                }
            }).compose(RxUtil.rxFlowableHelper())
                    .subscribe(new Consumer<List<CityOrgBean>>() {
                        @Override
                        public void accept(List<CityOrgBean> cityOrgBeans) throws Throwable {
                            callBack.getExpandData(cityOrgBeans);
                            if (orgLoadingListener != null)
                                orgLoadingListener.hideExpandLoading();
                        }
                    }, (e) -> {
                        // Same error handling as the org path: an empty list goes to the callback,
                        // then the loading state is hidden.
                        Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();
                        callBack.getExpandData(new ArrayList<>());
                        if (orgLoadingListener != null)
                            orgLoadingListener.hideExpandLoading();
                    });
        }


    }


    /**
     * Fetches the people of unit uuid and wraps them in one OrgTree whose uuid is uuid plus
     * "_div". That suffix is what later sends expand down its no-request path.
     */
    private Flowable<OrgTree> convertUserToOrg(String uuid, String nodeName) {

        Map<String, Object> trees = new HashMap<>();
        trees.put("mainAccount", true);
        trees.put("orgUuid", uuid);

        return HttpUtil.initService("https://203.0.113.10:7060", OrgTreeApi.class).findPersonCity(trees)
                .flatMap(new Function<BaseResponse<List<OrgTree>>, Publisher<? extends OrgTree>>() {
                             @Override
                             public Publisher<? extends OrgTree> apply(BaseResponse<List<OrgTree>> listBaseResponse) throws Throwable {
                                 // The group is named after the unit plus a fixed suffix, with
                                 // node type ORG and child type ACCOUNT.
                                 OrgTree finalOrgTree = new OrgTree(uuid + "_div", nodeName + "领导");
                                 finalOrgTree.setChildType("ACCOUNT");
                                 finalOrgTree.setNodeType("ORG");

                                 List<OrgTree> children = new ArrayList<>();
                                 // A null response or null data gives an empty child list, and
                                 // getExpandChild then drops the group.
                                 if (listBaseResponse != null && listBaseResponse.getData() != null) {
                                     children.addAll(listBaseResponse.getData());
                                 }
                                 finalOrgTree.setChildren(children);


                                 return Flowable.just(finalOrgTree);

                             }
                         }

                );
    }
}
