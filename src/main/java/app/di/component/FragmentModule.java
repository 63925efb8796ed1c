package app.di.component;

// 仅作为 FragmentComponentImpl 构造函数的标记参数
public class FragmentModule {


}
