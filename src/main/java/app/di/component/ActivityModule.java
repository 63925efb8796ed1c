package app.di.component;

// 仅作为 ActivityComponentImpl 构造函数的标记参数
public class ActivityModule {
}
